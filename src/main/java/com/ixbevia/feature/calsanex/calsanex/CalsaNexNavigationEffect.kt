/*
 * Sealed marker for navigation side effects of the CalsaNex screen, such as Route.
 */
package com.ixbevia.feature.calsanex.calsanex

sealed interface CalsaNexNavigationEffect
