/*
 * Returns a stable anonymous id. It uses the id stored in the launch_darkly_state preferences, or
 * generates a random UUID when that value is missing or blank.
 */
package com.ixbevia.data.featureflag.impl

import android.app.Application
import androidx.core.content.edit
import com.ixbevia.core.utils.getEncryptedPreferences
import com.ixbevia.data.featureflag.AnonymousIdProvider
import java.util.UUID

class SharedPreferencesAnonymousIdProvider(
    application: Application
) : AnonymousIdProvider {

    private val preferences = application.getEncryptedPreferences("launch_darkly_state")

    override fun getAnonymousId(): String = preferences.getString(key, null)
        .takeUnless { it.isNullOrBlank() }
        ?: UUID.randomUUID().toString()
            .let { anonymousId ->
                preferences.edit { putString(key, anonymousId) }
                anonymousId
            }

    private companion object {
        const val key = "anon_launch_darkly_user_uuid"
    }
}
