/*
 * Consent states paired with lowercase hyphenated strings; the companion object declares nothing.
 */
package com.ixbevia.core.analytics.model

/**
 * System tracking consent states.
 */
enum class SystemTrackingConsent(val value: String) {
    OPT_IN("opt-in"),
    OPT_OUT("opt-out"),
    DEFAULT("default"),
    UNKNOWN("unknown");
    
    companion object
}
