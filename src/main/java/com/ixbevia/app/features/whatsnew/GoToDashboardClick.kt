/*
 * WhatsNewAction carrying the clicked element's text and ElementStyle, both used in equality.
 */
package com.ixbevia.app.features.whatsnew

import com.ixbevia.core.analytics.model.ElementStyle

data class GoToDashboardClick(
    val text: String,
    val style: ElementStyle
) : WhatsNewAction
