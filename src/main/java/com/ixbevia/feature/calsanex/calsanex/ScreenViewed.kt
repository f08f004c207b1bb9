/*
 * Event recording that the product list screen was shown; onEvent forwards it to analytics.
 */
package com.ixbevia.feature.calsanex.calsanex

data object ScreenViewed : CalsaNexEvent
