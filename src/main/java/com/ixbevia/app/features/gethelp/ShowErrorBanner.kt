/*
 * Get Help marker carrying a non-null Throwable for an error banner.
 */
package com.ixbevia.app.features.gethelp

data class ShowErrorBanner(
    val error: Throwable,
) : GetHelpMarker
