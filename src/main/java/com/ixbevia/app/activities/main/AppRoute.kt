/*
 * Lists the app's top-level routes, each passing a fixed id to Addressable through id, with the
 * companion object as their shared root path.
 */
package com.ixbevia.app.activities.main

import app.path.Addressable
import app.path.BasePath

sealed class AppRoute(
    private val routeId: String,
) : Addressable {
    override val id: String
        get() = routeId

    data object Loading : AppRoute("loading")
    data object Login : AppRoute("login")

    data object Home : AppRoute("home")

    companion object : BasePath("zb", null)
}
