/*
 * Web view effect carrying a target URL string, compared by value as a data class.
 */
package com.ixbevia.app.features.menu

data class Redirect(val url: String) : MenuWebViewEffect
