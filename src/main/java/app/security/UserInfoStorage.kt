package app.security

import di.module.SettingsStore

/**
 * Reads the registered user's identity from the settings store: the app id ("ap"), the app token
 * ("app_token") and the mobile number ("mo"), each null until registration stores it.
 */
class UserInfoStorage(private val preference: SettingsStore) {

    fun loadUserInfo(): UserInfo = UserInfo(
        appId = preference.getLong("ap"),
        appToken = preference.getString("app_token"),
        mobileNumber = preference.getString("mo"),
    )

    data class UserInfo(val appId: Long?, val appToken: String?, val mobileNumber: String?)
}
