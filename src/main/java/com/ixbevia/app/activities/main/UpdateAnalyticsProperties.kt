/*
 * NavEvent carrying the theme Int and font scale for analytics.
 */
package com.ixbevia.app.activities.main

data class UpdateAnalyticsProperties(
    val theme: Int,
    val fontScale: Float,
) : NavEvent
