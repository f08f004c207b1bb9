/*
 * Persists what's-new state in an encrypted preferences file: whether it was viewed from the menu,
 * and the app version last seen. isLastSeenVersionCurrent compares the stored version with the
 * environment's current one. After saveLastSeenVersion it therefore returns true until the version
 * changes.
 */
package app.whatsnew

import config.AppEnvironment
import android.content.Context
import android.content.SharedPreferences
import com.ixbevia.core.utils.getEncryptedPreferences

class WhatsNewPreferences(
  context: Context,
  private val environment: AppEnvironment,
) : WhatsNewStorage {
  private val preferences: SharedPreferences = context.getEncryptedPreferences(WHATS_NEW_SHARED_PREFS_KEY)

  override fun isViewedFromMenu(): Boolean =
      preferences.getBoolean(WHATS_NEW_SHARED_PREFS_KEY_VIEWED_MENU, false)

  override fun markViewedFromMenu() {
    // apply writes asynchronously, so reads on this instance see the change at once but the disk
    // is updated later.
    preferences.edit().putBoolean(WHATS_NEW_SHARED_PREFS_KEY_VIEWED_MENU, true).apply()
  }

  override fun saveLastSeenVersion() {
    preferences.edit().putString(WHATS_NEW_SHARED_PREFS_KEY_LAST_SEEN_VERSION, environment.version).apply()
  }

  override fun isLastSeenVersionCurrent(): Boolean =
      preferences.getString(WHATS_NEW_SHARED_PREFS_KEY_LAST_SEEN_VERSION, "") == environment.version

  companion object {
    private const val WHATS_NEW_SHARED_PREFS_KEY = "whats-new"
    private const val WHATS_NEW_SHARED_PREFS_KEY_VIEWED_MENU = "viewed-from-menu"
    private const val WHATS_NEW_SHARED_PREFS_KEY_LAST_SEEN_VERSION = "last-seen-for-version"
  }
}
