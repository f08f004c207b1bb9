/*
 * Keeps document list view types in an encrypted SharedPreferences file, with one JSON
 * string-to-string map per user stored under the user's uuid. Reads decode that map and resolve
 * the entry for a category. Writes decode the map, replace one entry and re-encode the whole map,
 * so the entries for other categories survive.
 */
package com.ixbevia.data.documents.impl.storage

import android.app.Application
import android.content.SharedPreferences
import androidx.core.content.edit
import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.resourceFlow
import com.ixbevia.core.utils.getEncryptedPreferences
import com.ixbevia.data.documents.model.DocumentListViewType
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class PreferencesDocumentCenterStorage(application: Application) : DocumentCenterStorage {
    private companion object {
        const val PREF_NAME = "document_center_state"
        const val DOCUMENT_LIST_VIEW_TYPE_KEY_PREFIX = "documents_view_type_"
    }

    private val preferences: SharedPreferences = application.getEncryptedPreferences(PREF_NAME)

    // Per-user settings are stored as one JSON map under the user's uuid
    private fun loadUserPreferences(userUuid: String): Map<String, String> {
        // A missing key yields an empty map. Stored text that is not a valid JSON object of
        // strings makes decodeFromString throw, and the exception reaches the caller.
        return preferences
            .getString(userUuid, null)
            ?.let { json ->
                Json.decodeFromString<MutableMap<String, String>>(json)
            }
            .orEmpty()
    }

    override fun getDocumentListViewType(
        userUuid: String,
        category: DocumentCategory
    ): Flow<Resource<DocumentListViewType?>> {
        return resourceFlow {
            // For DocumentCategory.business_record the key is
            // "documents_view_type_business_record", so each category keeps its own entry inside
            // the user's map.
            val key = "$DOCUMENT_LIST_VIEW_TYPE_KEY_PREFIX${category.name}"
            loadUserPreferences(userUuid)
                .let { preferences -> preferences.get(key) }
                .let { preference -> DocumentListViewType.findList(preference) }
        }
    }

    override fun setDocumentListViewType(
        userUuid: String,
        listType: DocumentListViewType,
        category: DocumentCategory
    ) {
        preferences.edit {
            // The map is re-read inside the edit block. The androidx edit helper applies the
            // change asynchronously once the block returns.
            val preferences = loadUserPreferences(userUuid)
                .toMutableMap()
                .also {
                    it["$DOCUMENT_LIST_VIEW_TYPE_KEY_PREFIX${category.name}"] = listType.name
                }
            putString(userUuid, Json.encodeToString(preferences))
        }
    }
}
