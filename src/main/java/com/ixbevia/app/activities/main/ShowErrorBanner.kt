/*
 * NavCommand carrying the Throwable for which an error banner is shown.
 */
package com.ixbevia.app.activities.main

internal data class ShowErrorBanner(
    val exception: Throwable,
) : NavCommand
