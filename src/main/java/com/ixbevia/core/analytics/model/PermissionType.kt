package com.ixbevia.core.analytics.model

/**
 * Permission types for analytics tracking.
 */
enum class PermissionType(val value: String) {
    CAMERA("camera"),
    PUSH_NOTIFICATIONS("push_notifications"),
    UNKNOWN("unknown");
    
    companion object {
        /**
         * Get PermissionType from Android permission string.
         * Returns UNKNOWN if permission is not recognized.
         */
        fun fromPermission(permission: String): PermissionType {
            // Only these two exact Android permission strings are recognized; any other string
            // maps to UNKNOWN instead of throwing.
            return when (permission) {
                android.Manifest.permission.CAMERA -> CAMERA
                android.Manifest.permission.POST_NOTIFICATIONS -> PUSH_NOTIFICATIONS
                else -> UNKNOWN
            }
        }
    }
}
