/*
 * Stores the default selected UUID as a string in the given SharedPreferences under one fixed key.
 */
package selection

import android.content.SharedPreferences
import androidx.core.content.edit

internal class SharedPreferencesSelectionStore(
    private val sharedPreferences: SharedPreferences
) : SelectionStore {

    override var defaultSelectedUuid: String?
        get() = sharedPreferences.getString(KEY_DEFAULT_SELECTED_UUID, null)
        set(uuid) = sharedPreferences.edit {
            putString(KEY_DEFAULT_SELECTED_UUID, uuid)
            apply()
        }

    override fun clear() {
        sharedPreferences.edit {
            // Clears every entry in this SharedPreferences, not only the UUID key.
            clear()
        }
    }

    companion object {
        private const val KEY_DEFAULT_SELECTED_UUID = "defaultSelectedUuid"
    }
}
