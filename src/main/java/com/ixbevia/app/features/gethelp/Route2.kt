/*
 * Get Help marker that carries a NavRoute target for navigation.
 */
package com.ixbevia.app.features.gethelp

data class Route(
    val target: NavRoute,
) : GetHelpMarker
