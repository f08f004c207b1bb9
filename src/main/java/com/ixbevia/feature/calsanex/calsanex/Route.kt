/*
 * Navigation effect that requests a move to the given CalsaNexDestination.
 */
package com.ixbevia.feature.calsanex.calsanex

data class Route(val target: CalsaNexDestination) : CalsaNexNavigationEffect
