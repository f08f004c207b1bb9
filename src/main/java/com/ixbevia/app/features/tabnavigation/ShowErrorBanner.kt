/*
 * Effect carrying a throwable to be shown as an error banner.
 */
package com.ixbevia.app.features.tabnavigation

data class ShowErrorBanner(val error: Throwable) : ViewEffect
