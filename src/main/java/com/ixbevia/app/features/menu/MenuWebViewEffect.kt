/*
 * Sealed marker for menu web view effects, implemented only within this package and module.
 */
package com.ixbevia.app.features.menu

sealed interface MenuWebViewEffect
