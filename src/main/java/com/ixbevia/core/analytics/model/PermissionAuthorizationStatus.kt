/*
 * Authorization outcomes as strings; valueFor maps true to authorized and false to denied.
 */
package com.ixbevia.core.analytics.model

enum class PermissionAuthorizationStatus(val value: String) {
    AUTHORIZED("authorized"),
    DENIED("denied");

    companion object {
        fun valueFor(accepted: Boolean) = when (accepted) {
            true -> AUTHORIZED.value
            else -> DENIED.value
        }
    }
}
