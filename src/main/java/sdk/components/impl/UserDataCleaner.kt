/*
 * Clears stored user data by removing the verified-token entry from shared preferences; exceptions
 * from the removal are caught and their message printed, so they do not reach the caller.
 */
package sdk.components.impl

import app.prefs.SharedPreferencesManager
import co.ralsanix.un_components.core.sharedPreferences.UNSharedPreferencesKey
import app.prefs.instance

class UserDataCleaner : app.sdk2.UserDataCleaner {
    override fun cleanUserData() {
        try {
            SharedPreferencesManager.instance.remove(UNSharedPreferencesKey.UNIT_VERIFIED_TOKEN)
        } catch (e: Exception) {
            println(e.message)
        }
    }
}
