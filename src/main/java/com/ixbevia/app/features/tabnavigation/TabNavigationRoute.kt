/*
 * Gives each tab a route with a fixed id string, plus a root path segment.
 */
package com.ixbevia.app.features.tabnavigation

import app.path.Addressable
import app.path.BasePath

sealed class TabNavigationRoute(override val id: String) : Addressable {

    /**
     * A BasePath named tab_navigation under the given parent; it extends BasePath, not
     * TabNavigationRoute.
     */
    class TabNavigationRootRoute(parent: BasePath) : BasePath("tab_navigation", parent)

    data object Dashboard : TabNavigationRoute("dashboard")

    data object Finances : TabNavigationRoute("finances")

    data object Compliance : TabNavigationRoute("compliance")

    data object Documents : TabNavigationRoute("documents")

    data object Menu : TabNavigationRoute("menu")
}
