/*
 * Wraps one shared MMKV key-value store behind type-specific encode and decode calls, and saves
 * and restores an AppConfig under fixed keys. Each call goes through the nullable mmkv field, so
 * when it is null, writes do nothing and reads return null. Decoders return a fixed default for
 * absent keys, which is why containsKey is the only way to tell "never stored" from a stored zero,
 * false or empty string. encodeConfig and decodeConfig must use identical key strings and matching
 * value types for a round trip to work.
 */
package com.dravevel.mvvm.utils

import android.os.Parcelable
import com.tencent.mmkv.MMKV

object SpUtil {
    /**
     * Public and mutable, so any caller can swap or null out the store used by every method below.
     */
    var mmkv: MMKV? = MMKV.defaultMMKV()
    fun encode(key: String, value: Any?) {
        // Kotlin picks an overload by static type, so a Parcelable or Set typed as Any lands here
        // and, like null, a Short or any unlisted type, matches no branch and is silently dropped
        // without removing an existing value.
        when (value) {
            is String -> mmkv?.encode(key, value)
            is Float -> mmkv?.encode(key, value)
            is Boolean -> mmkv?.encode(key, value)
            is Int -> mmkv?.encode(key, value)
            is Long -> mmkv?.encode(key, value)
            is Double -> mmkv?.encode(key, value)
            is ByteArray -> mmkv?.encode(key, value)
            is Nothing -> {
            }
        }
    }

    fun <T : Parcelable> encode(key: String, t: T?) {
        // A null argument leaves any previously stored value under the key untouched rather than
        // clearing it.
        if (t == null) return
        mmkv?.encode(key, t)
    }

    fun encode(key: String, sets: Set<String?>?) {
        // As with the Parcelable overload, null is ignored and the old set stays.
        if (sets == null) return
        mmkv?.encode(key, sets)
    }

    fun decodeInt(key: String): Int? {
        // An absent key yields 0, the same as a stored 0.
        return mmkv?.decodeInt(key, 0)
    }

    fun decodeDouble(key: String): Double? {
        return mmkv?.decodeDouble(key, 0.0)
    }

    fun decodeLong(key: String): Long? {
        return mmkv?.decodeLong(key, 0)
    }

    fun decodeBoolean(key: String): Boolean? {
        return mmkv?.decodeBool(key, false)
    }

    fun decodeFloat(key: String): Float? {
        return mmkv?.decodeFloat(key, 0F)
    }

    fun decodeByteArray(key: String): ByteArray? {
        // Unlike the other decoders, no default is supplied, so an absent key gives null.
        return mmkv?.decodeBytes(key)
    }

    fun decodeString(key: String): String? {
        // An absent key gives "" rather than null.
        return mmkv?.decodeString(key, "")
    }

    fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>): T? {
        return mmkv?.decodeParcelable(key, tClass)
    }

    fun decodeStringSet(key: String): MutableSet<String?>? {
        // An absent key gives an empty set.
        return mmkv?.decodeStringSet(key, emptySet<String?>())
    }

    /**
     * 缓存配置
     */
    fun encodeConfig(config: AppConfig?) {
        // Flag and number fields are written only when non-null, so a config missing a field keeps
        // whatever value an earlier call stored.
        config?.isEnableWelfare?.let {
            mmkv?.encode("isEnableWelfare", it)
        }
        config?.youZanPreferredIsOpen?.let {
            mmkv?.encode("youZanPreferredIsOpen", it)
        }
        config?.weChatPublicFollowTipsMyJumpStatus?.let {
            mmkv?.encode("weChatPublicFollowTipsMyJumpStatus", it)
        }
        config?.weChatPublicFollowTipsWithdrawalJumpStatus?.let {
            mmkv?.encode("weChatPublicFollowTipsWithdrawalJumpStatus", it)
        }
        config?.vipRechargeType?.let {
            mmkv?.encode("vipRechargeType", it)
        }
        config?.isOpenYouZanSignIn?.let {
            mmkv?.encode("isOpenYouZanSignIn", it)
        }
        config?.youZanLimitDiscountIsOpen?.let {
            // The key spells "youzan" in lower case; decodeConfig reads the same spelling, and
            // both must change together.
            mmkv?.encode("youzanLimitDiscountIsOpen", it)
        }
        config?.youZanGroupIsOpen?.let {
            mmkv?.encode("youZanGroupIsOpen", it)
        }
        config?.isOpenVip?.let {
            mmkv?.encode("isOpenVip", it)
        }
        config?.isOpenMeiGroupLocalLife?.let {
            mmkv?.encode("isOpenMeiGroupLocalLife", it)
        }
        config?.isEnablePartner?.let {
            mmkv?.encode("isEnablePartner", it)
        }
        config?.msOptimizationMobileAuthorization?.let {
            mmkv?.encode("msOptimizationMobileAuthorization", it)
        }
        config?.msOptimizationMobileAuthorizationType?.let {
            mmkv?.encode("msOptimizationMobileAuthorizationType", it)
        }

        // URL and text fields are passed straight through even when null, unlike the let-guarded
        // fields above.
        mmkv?.encode("youzanShopUrl", config?.youZanShopUrl)
        mmkv?.encode("youZanShopPingCartMiniProgramUrl", config?.youZanShopPingCartMiniProgramUrl)
        mmkv?.encode("youZanIntegralMiniProgramUrl", config?.youZanIntegralMiniProgramUrl)
        mmkv?.encode("youZanShopMiniProgramUrl", config?.youZanShopMiniProgramUrl)
        mmkv?.encode("youZanPayVipMiniProgramUrl", config?.youZanPayVipMiniProgramUrl)
        mmkv?.encode("youZanOrderDetailMiniProgramUrl", config?.youZanOrderDetailMiniProgramUrl)
        mmkv?.encode("cpmH5Url", config?.cpmH5Url)


        mmkv?.encode("youZanAuthorizationUrl", config?.youZanAuthorizationUrl)
        mmkv?.encode("h5CustomPageUrl", config?.h5CustomPageUrl)
        mmkv?.encode("youZanOrderDetailUrl", config?.youZanOrderDetailUrl)
        mmkv?.encode("youZanIntegralUrl", config?.youZanIntegralUrl)
        mmkv?.encode("weChatPublicFollowTipsImage", config?.weChatPublicFollowTipsImage)
        mmkv?.encode("youZanPayVipUrl", config?.youZanPayVipUrl)
        mmkv?.encode("youZanSignInUrl", config?.youZanSignInUrl)
        mmkv?.encode("youZanCheckinUrl", config?.youZanCheckinUrl)
        mmkv?.encode("youZanCheckinMiniProgramUrl", config?.youZanCheckinMiniProgramUrl)
        mmkv?.encode("partnerImgUrl", config?.partnerImgUrl)
        mmkv?.encode(
            "msOptimizationMobileAuthorizationUrl",
            config?.msOptimizationMobileAuthorizationUrl
        )
        mmkv?.encode(
            "msOptimizationMobileAuthorizationMiniId",
            config?.msOptimizationMobileAuthorizationMiniId
        )
        mmkv?.encode(
            "msOptimizationMobileAuthorizationMiniUrl",
            config?.msOptimizationMobileAuthorizationMiniUrl
        )
    }


    /**
     * Arguments are positional and must follow the AppConfig constructor order exactly. Absent
     * keys fall back to false, 0 or "", so a never-saved config reads as all features off and
     * empty URLs. If mmkv is null, every argument is null.
     */
    fun decodeConfig(): AppConfig {
        return AppConfig(
            mmkv?.decodeBool("isEnableWelfare", false),
            mmkv?.decodeString("youzanShopUrl", ""),
            mmkv?.decodeString("youZanAuthorizationUrl", ""),
            mmkv?.decodeBool("youZanPreferredIsOpen", false),
            mmkv?.decodeString("h5CustomPageUrl", ""),
            mmkv?.decodeString("youZanOrderDetailUrl", ""),
            mmkv?.decodeString("youZanIntegralUrl", ""),
            mmkv?.decodeString("weChatPublicFollowTipsImage", ""),
            mmkv?.decodeInt("weChatPublicFollowTipsMyJumpStatus", 0),
            mmkv?.decodeInt("weChatPublicFollowTipsWithdrawalJumpStatus", 0),
            mmkv?.decodeInt("vipRechargeType", 0),
            mmkv?.decodeString("youZanPayVipUrl", ""),
            mmkv?.decodeBool("isOpenYouZanSignIn", false),
            mmkv?.decodeString("youZanSignInUrl", ""),
            mmkv?.decodeString("youZanCheckinUrl", ""),
            mmkv?.decodeString("youZanCheckinMiniProgramUrl", ""),
            mmkv?.decodeString("youZanShopPingCartMiniProgramUrl", ""),
            mmkv?.decodeString("youZanIntegralMiniProgramUrl", ""),
            mmkv?.decodeString("youZanShopMiniProgramUrl", ""),
            mmkv?.decodeString("youZanPayVipMiniProgramUrl", ""),
            mmkv?.decodeString("youZanOrderDetailMiniProgramUrl", ""),
            mmkv?.decodeString("cpmH5Url", ""),
            mmkv?.decodeBool("youzanLimitDiscountIsOpen", false),
            mmkv?.decodeBool("youZanGroupIsOpen", false),
            mmkv?.decodeBool("isOpenVip", false),
            mmkv?.decodeBool("isOpenMeiGroupLocalLife", false),
            mmkv?.decodeString("partnerImgUrl", ""),
            mmkv?.decodeBool("isEnablePartner", false),
            mmkv?.decodeInt("msOptimizationMobileAuthorization", 0),
            mmkv?.decodeString("msOptimizationMobileAuthorizationUrl", ""),
            mmkv?.decodeInt("msOptimizationMobileAuthorizationType", 0),
            mmkv?.decodeString("msOptimizationMobileAuthorizationMiniId", ""),
            mmkv?.decodeString("msOptimizationMobileAuthorizationMiniUrl", "")
        )
    }

    fun removeKey(key: String) {
        // A later decode of this key returns that decoder's default.
        mmkv?.removeValueForKey(key)
    }

    fun containsKey(key: String): Boolean? {
        // Returns null, not false, when mmkv is null.
        return mmkv?.containsKey(key)
    }

    fun clearAll() {
        // Also wipes the keys written by encodeConfig, so decodeConfig afterwards returns all
        // defaults.
        mmkv?.clearAll()
    }
}
