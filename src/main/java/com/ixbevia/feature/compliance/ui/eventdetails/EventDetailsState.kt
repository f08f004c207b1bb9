/*
 * Models the event details screen as loading, content or error. Content carries localized text
 * holders, the event's time span and type color, and turns the span into display text. Error wraps
 * the failure and reports whether it is a compliance localization error.
 */
package com.ixbevia.feature.compliance.ui.eventdetails

import com.ixbevia.core.ui.design.colors.ZbColor
import ui.text.holder.StringHolder
import com.ixbevia.core.ui.utils.formatDateTime
import com.ixbevia.data.localization.LocalizationError
import java.time.OffsetDateTime
import java.util.Locale

internal sealed class EventDetailsState {
    data object Loading : EventDetailsState()

    data class Content(
        val isPullToRefresh: Boolean,
        val title: StringHolder,
        val subtitle: StringHolder?,
        val description: StringHolder,
        val typeLabel: StringHolder,
        val startTime: OffsetDateTime,
        val endTime: OffsetDateTime?,
        val typeColor: ZbColor
    ) : EventDetailsState() {
        /**
         * Both ends use the same fixed pattern and US locale, so month names ignore the device
         * language. With no end time only the start is shown; otherwise the two are joined with "
         * - ".
         */
        fun formatDateRange(): String {
            val formattedStartDate =
                startTime.formatDateTime(format = "MMMM, dd yyyy", locale = Locale.US)

            return when (endTime) {
                null -> formattedStartDate
                else -> {
                    val formattedEndDate =
                        endTime.formatDateTime(format = "MMMM, dd yyyy", locale = Locale.US)
                    "$formattedStartDate - $formattedEndDate"
                }
            }
        }
    }

    data class Error(
        val exception: Throwable
    ) : EventDetailsState() {
        /**
         * False when the exception is a ComplianceLocalizationError or any subtype of it, true for
         * every other throwable.
         */
        val isNotComplianceError get() = exception !is LocalizationError.ComplianceLocalizationError
    }
}
