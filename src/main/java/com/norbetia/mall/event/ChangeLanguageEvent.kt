/*
 * Event object carrying a Locale chosen as the new language.
 */
package com.norbetia.mall.event

import java.util.Locale

data class ChangeLanguageEvent(var language: Locale)
