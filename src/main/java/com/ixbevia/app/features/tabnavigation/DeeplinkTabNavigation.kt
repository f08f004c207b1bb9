/*
 * Effect pairing a tab route with the deeplink to open there.
 */
package com.ixbevia.app.features.tabnavigation

import app.deeplink.DeeplinkLink

data class DeeplinkTabNavigation(val route: TabNavigationRoute, val link: DeeplinkLink) : ViewEffect
