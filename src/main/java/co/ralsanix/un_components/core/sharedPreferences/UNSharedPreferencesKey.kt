/*
 * Enumerates the shared preferences keys, each paired with its stored string.
 */
package co.ralsanix.un_components.core.sharedPreferences

enum class UNSharedPreferencesKey(val value: String) {
    UNIT_VERIFIED_TOKEN("unitVerifiedToken");
}
