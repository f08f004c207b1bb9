/*
 * Keeps, for each business entity, the set of banner IDs the user has dismissed, stored in
 * encrypted shared preferences.
 */
package app.banner

import android.app.Application
import android.content.SharedPreferences
import androidx.core.content.edit
import app.banner2.BannerDismissalStore
import com.ixbevia.core.utils.getEncryptedPreferences

class SharedPrefsBannerStore(application: Application) : BannerDismissalStore {

    /**
     * All entities share this one preferences file, and each entity's UUID is its key.
     */
    private val preferences: SharedPreferences =
        application.getEncryptedPreferences("dashboard_banner")

    /**
     * Returns a copy because the set from getStringSet must not be modified; an unknown UUID gives
     * an empty set.
     */
    override fun getDismissedBannerIds(businessEntityUuid: String): Set<String> {
        return preferences.getStringSet(businessEntityUuid, emptySet())?.toSet() ?: emptySet()
    }

    override fun dismissBanner(businessEntityUuid: String, bannerId: String) {
        // Adds the ID to a fresh copy and writes the whole set back, so dismissing the same ID
        // twice leaves one entry.
        val bannerIds = getDismissedBannerIds(businessEntityUuid).toMutableSet()
        bannerIds.add(bannerId)

        preferences.edit {
            putStringSet(businessEntityUuid, bannerIds)
        }
    }
}
