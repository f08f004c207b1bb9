/*
 * Event sent when the user copies a banking value, carrying the copied text and its analytics
 * details.
 */
package com.ixbevia.app.features.dashboard.widgets.banking

import com.ixbevia.core.analytics.model.ElementStyle

data class BankingDataCopyClicked(
    val data: String,
    val dataType: BankingWidgetDataType,
    val asset: String,
    val style: ElementStyle,
    val dataTitle: String,
) : BankingWidgetEvent
