/*
 * Effect requesting navigation to a menu destination, optionally flagged as deep link.
 */
package com.ixbevia.app.features.menu

internal data class Route(
    val target: MenuDestination,
    val isDeeplink: Boolean = false,
) : MenuWebViewEffect
