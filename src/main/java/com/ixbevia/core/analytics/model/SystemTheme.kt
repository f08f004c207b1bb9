package com.ixbevia.core.analytics.model

/**
 * System Themes that are used in the analytics events.
 * Use SystemTheme.value as the string value here, rather than the name associated with the SystemTheme object
 */
enum class SystemTheme(val value: String) {
    LIGHT("light"),
    DARK("dark"),
    UNKNOWN("unknown");

    /**
     * Empty, but gives extension functions a SystemTheme.Companion receiver to attach to.
     */
    companion object
}
