/*
 * One-shot navigation effect that carries the destination the home screen should open.
 */
package com.ixbevia.app.features.home

sealed interface HomeEffect {
    data class Route(val target: HomeDestination) : HomeEffect
}
