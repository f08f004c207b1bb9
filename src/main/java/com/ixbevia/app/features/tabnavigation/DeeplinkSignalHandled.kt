package com.ixbevia.app.features.tabnavigation

// The screen reports a handled deep link under this name; the view model handles it as DeeplinkNestedRoute.
typealias DeeplinkSignalHandled = DeeplinkNestedRoute
