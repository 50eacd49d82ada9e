package app.device

import app.json.JsonParser
import app.util.PreferenceStore
import com.evneren.gdlottos.server.response.CmsDataCover
import com.evneren.gdlottos.server.response.MasterDataCover
import com.evneren.gdlottos.server.response.OtherUrl
import com.evneren.gdlottos.server.response.UserCover
import com.google.gson.reflect.TypeToken

/**
 * The signed-in user and the app's stored settings, kept in SharedPreferences through
 * [PreferenceStore]. Objects are stored as JSON text. Callers reach the same value under several
 * names: each value has one member, the other names are one-line aliases.
 */
class SessionManager(@JvmField val preferences: PreferenceStore) {

    // The store under the other names the callers use.
    val prefs: PreferenceStore get() = preferences
    val preference: PreferenceStore get() = preferences
    val storage: PreferenceStore get() = preferences
    val store: PreferenceStore get() = preferences

    private fun string(key: String): String = preferences.get("", key) as String? ?: ""

    /** The signed-in user with its access token; null when nobody is signed in. */
    var userCover: UserCover?
        @JvmName("userCoverValue") get() = JsonParser.instance().fromJson(UserCover::class.java, string(USER))
        @JvmName("userCoverValue") set(value) = preferences.set(if (value == null) "" else JsonParser.instance().toJson(value), USER)
    fun getUserCover(): UserCover? = userCover
    fun userCover(): UserCover? = userCover
    val user: UserCover? @JvmName("userValue") get() = userCover
    fun getUser(): UserCover? = userCover
    fun currentUser(): UserCover? = userCover
    fun saveUserCover(value: UserCover?) { userCover = value }
    fun saveUser(value: UserCover?) { userCover = value }
    fun setUser(value: UserCover?) { userCover = value }
    fun setUserData(value: UserCover?) { userCover = value }

    /** 0 while a user with an access token is stored, else 1. */
    fun sessionState(): Int = if (userCover?.accessToken.isNullOrEmpty()) 1 else 0

    /** Forgets the signed-in user; settings, master data and the FCM token stay. */
    fun logout() = preferences.set("", USER)
    fun clearSession() = logout()
    fun clear() = logout()

    /** The currency code of the user, or the one picked before signing in. */
    val currency: String @JvmName("currencyValue") get() = string(CURRENCY)
    fun getCurrency(): String = currency
    fun currency(): String = currency
    fun currencyCode(): String = currency
    fun getSelectedCurrency(): String = currency
    fun saveCurrency(value: String) = preferences.set(value, CURRENCY)
    fun setCurrency(value: String) = saveCurrency(value)
    fun setSelectedCurrency(value: String) = saveCurrency(value)

    /** The master data stored at start (StartupResponseHandler). */
    val masterDataCover: MasterDataCover? @JvmName("masterDataCoverValue") get() = JsonParser.instance().fromJson(MasterDataCover::class.java, string("MASTER_DATA_COVER"))
    val masterData: MasterDataCover? @JvmName("masterDataValue") get() = masterDataCover
    fun getMasterData(): MasterDataCover? = masterDataCover
    fun getMasterDataCover(): MasterDataCover? = masterDataCover

    /** The content links stored from cms-data. */
    val cmsData: CmsDataCover? @JvmName("cmsDataValue") get() = JsonParser.instance().fromJson(CmsDataCover::class.java, string("CMS"))
    fun getCmsData(): CmsDataCover? = cmsData
    fun cmsData(): CmsDataCover? = cmsData
    fun getCmsDataCover(): CmsDataCover? = cmsData

    /** The drawer's other page addresses, stored as OTHER_URL. */
    fun otherList(): ArrayList<OtherUrl?> =
        JsonParser.instance().fromJson(object : TypeToken<ArrayList<OtherUrl?>>() {}.type, string("OTHER_URL")) ?: arrayListOf()

    val fcmToken: String @JvmName("fcmTokenValue") get() = string("FCM_TOKEN")
    fun getFcmToken(): String = fcmToken

    /** "en", "cn" or "ms"; English until one is picked. */
    val language: String @JvmName("languageValue") get() = preferences.get("en", "LANGUAGE") as String
    fun getLanguage(): String = language

    fun getFontScaleType(): Float = preferences.get(1f, "FONT_SIZE") as Float

    fun getDpi(): Float = preferences.get(1f, "DISPLAY_METRICS") as Float
    val fontSize: Float get() = getFontScaleType()
    val displayScale: Float get() = getDpi()

    val isReceivePushNotification: Boolean get() = preferences.get(true, "IS_RECEIVE_PUSH_NOTIFICATION") as Boolean
    fun isNotificationEnabled(): Boolean = isReceivePushNotification

    /** The index of the custom launcher icon picked in settings. */
    val appIcon: Int get() = preferences.get(0, "APP_CUSTOM_NAME_AND_ICON") as Int

    private companion object {
        const val USER = "USER_COVER"
        const val CURRENCY = "CURRENCY"
    }
}
