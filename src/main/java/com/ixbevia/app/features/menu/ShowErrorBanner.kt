/*
 * Effect asking the screen to show an error banner for a Throwable.
 */
package com.ixbevia.app.features.menu

data class ShowErrorBanner(val error: Throwable) : MenuWebViewEffect
