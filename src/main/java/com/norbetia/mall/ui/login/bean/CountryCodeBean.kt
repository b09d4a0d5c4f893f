/*
 * Holds one country's code, dialing number, localized names and sort letter, each nullable and
 * null by default.
 */
package com.norbetia.mall.ui.login.bean

class CountryCodeBean {
    var countryCode: String? = null
    var countryNumber: String? = null
    var country: String? = null
    var koreanCountry: String? = null
    var englishCountry: String? = null
    var sortLetters: String? = null
}
