/*
 * WhatsNewAction combining a CloseType with the clicked element's text and ElementStyle, all three
 * used in equality.
 */
package com.ixbevia.app.features.whatsnew

import com.ixbevia.core.analytics.model.ElementStyle

data class ViewDetailsClick(
    val closeType: CloseType,
    val text: String,
    val style: ElementStyle
) : WhatsNewAction
