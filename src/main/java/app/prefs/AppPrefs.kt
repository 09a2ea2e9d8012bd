/*
 * Persists app settings and session data in the default MMKV store. Most properties read or write
 * one key on each access and fall back to a fixed default when that key is absent. The signed-in
 * user's info is stored as Gson JSON, and the password key is built from that stored user's id, so
 * which password is seen depends on saveUserInfo having run first. Subscription checks read the
 * user info held by appViewModel instead of MMKV, and clearSession resets the token, the stored
 * user info and the view model's live values together.
 */
package app.prefs

import com.google.gson.Gson
import com.lemon.author.ext.appViewModel
import com.lemon.author.http.response.UserInfo
import com.tencent.mmkv.MMKV

object AppPrefs {

  var isAutoLockSwitch: Boolean
    get() = MMKV.defaultMMKV().decodeBool(autoLockSwitchKey, false)
    set(value) {
      MMKV.defaultMMKV().encode(autoLockSwitchKey, value)
    }

  val isAgreed: Boolean
    get() = MMKV.defaultMMKV().decodeBool(agreeKey, false)

  fun setAgreed() {
    MMKV.defaultMMKV().encode(agreeKey, true)
  }

  var autoLockInterval: Int
    get() = MMKV.defaultMMKV().decodeInt(autoLockIntervalKey, 10)
    set(value) {
      MMKV.defaultMMKV().encode(autoLockIntervalKey, value)
    }

  var lastLockTime: Long
    get() = MMKV.defaultMMKV().decodeLong(lastLockTimeKey, 0)
    set(value) {
      MMKV.defaultMMKV().encode(lastLockTimeKey, value)
    }

  // Stored per user under "KEY_PASSWORD:<userId>"
  var password: String
    get() = MMKV.defaultMMKV().decodeString(String.format("%s:%s", passwordKeyPrefix, userInfo?.userId)) ?: ""
    set(value) {
      // With no stored user, userId formats as "null", so every read or write made without a user
      // shares the single key "KEY_PASSWORD:null".
      MMKV.defaultMMKV().encode(String.format("%s:%s", passwordKeyPrefix, userInfo?.userId), value)
    }


  val isFirstLaunch: Boolean
    get() = MMKV.defaultMMKV().decodeBool(firstLaunchKey, true)

  fun markNotFirstLaunch() {
    MMKV.defaultMMKV().encode(firstLaunchKey, false)
  }

  var isAutoInclude: Boolean
    get() = MMKV.defaultMMKV().decodeBool(autoIncludeKey, true)
    set(value) {
      MMKV.defaultMMKV().encode(autoIncludeKey, value)
    }


  val isLifetimeSubscription: Boolean
    get() {
      // Kotlin's null-safe equals returns false when the user info or subscribeType is null, so
      // having no user means not lifetime.
      return appViewModel().userInfo?.value?.subscribeType.equals("LIFE_TIME")
    }

  // 判断是否已订阅
  val isSubscribed: Boolean
    get() {
      return appViewModel().userInfo.value?.subscribeStatus.equals("SUBSCRIBED")
    }

  val isSubscriptionExpired: Boolean
    get() {
      return appViewModel().userInfo.value?.subscribeStatus.equals("EXPIRED")
    }

  var subscribeExpireTime: Long
    get() = MMKV.defaultMMKV().decodeLong(subscribeExpireKey)
    set(value) {
      MMKV.defaultMMKV().encode(subscribeExpireKey, value)
    }

  val isRateClosed: Boolean
    get() = MMKV.defaultMMKV().decodeBool(rateCloseKey, false)

  fun setRateClosed(value: Boolean = true) {
    MMKV.defaultMMKV().encode(rateCloseKey, value)
  }

  val isNeverShowRate: Boolean
    get() = MMKV.defaultMMKV().decodeBool(neverShowRateKey, false)

  fun setNeverShowRate() {
    MMKV.defaultMMKV().encode(neverShowRateKey, true)
  }

  val hasToken: Boolean
    get() {
      // Only a non-empty stored token counts. clearSession stores "" rather than removing the key,
      // and this check reads that as no token.
      return token.isNotEmpty()
    }

  var token: String
    get() = MMKV.defaultMMKV().decodeString(tokenKey, "") ?: ""
    set(value) {
      MMKV.defaultMMKV().encode(tokenKey, value)
    }

  fun saveUserInfo(userInfo: UserInfo) {
    val json = Gson().toJson(userInfo)
    MMKV.defaultMMKV().encode(userInfoKey, json)
  }

  val userInfo: UserInfo?
    get() {
      val json = MMKV.defaultMMKV().decodeString(userInfoKey)
      // Missing or empty JSON, and any exception thrown while parsing, yield null instead of
      // propagating, so callers only have to handle a null user.
      return if (json.isNullOrEmpty()) null else {
        try {
          Gson().fromJson(json, UserInfo::class.java)
        } catch (e: Throwable) {
          null
        }
      }
    }

  val isGuide: Boolean
    get() = MMKV.defaultMMKV().decodeBool(guideKey, true)

  fun disableGuide() {
    MMKV.defaultMMKV().encode(guideKey, false)
  }


  fun clearSession() {
    token = ""
    MMKV.defaultMMKV().remove(userInfoKey)
    // Resetting the live values as well as storage means observers of the view model see the
    // cleared state without rereading MMKV.
    appViewModel().userInfo.value = null
    appViewModel().autoIncludeList.value = arrayListOf()
  }


  /**
   * These strings are the literal MMKV keys, so renaming one makes values already saved under the
   * old key unreachable.
   */
  const val firstLaunchKey = "FIRST_LAUNCH"
  const val guideKey = "IS_GUIDE"
  const val autoLockSwitchKey = "AUTO_LOCK_SWITCH"
  const val autoLockIntervalKey = "AUTO_LOCK_INTERVAL"
  const val lastLockTimeKey = "LAST_LOCK_TIME"
  const val agreeKey = "IS_AGREE"
  const val rateCloseKey = "RATE_CLOSE_FLAG"
  const val neverShowRateKey = "NEVER_SHOW_RATE_DIALOG"
  const val tokenKey = "TOKEN"
  const val userInfoKey = "JSON_USER_INFO"
  const val autoIncludeKey = "AUTO_INCLUDE"
  const val subscribeExpireKey = "SUBSCRIBE_EXPIRE_TIME"
  const val passwordKeyPrefix = "KEY_PASSWORD"


}
