/*
 * Event carrying a deeplink to be routed to a nested destination.
 */
package com.ixbevia.app.features.tabnavigation

import app.deeplink.DeeplinkLink

data class DeeplinkNestedRoute(val link: DeeplinkLink) : ViewEvent
