/*
 * NavCommand that asks for navigation to the given AppRoute target.
 */
package com.ixbevia.app.activities.main

internal data class Route(
    val target: AppRoute,
) : NavCommand
