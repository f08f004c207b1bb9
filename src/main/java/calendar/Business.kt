package calendar

import java.time.OffsetDateTime
import ui.text.holder.StringHolder

/**
 * One compliance calendar event of a business, with its texts resolved for display.
 */
data class Business(
    val uuid: String,
    val startAt: OffsetDateTime,
    val endAt: OffsetDateTime?,
    val isAllDay: Boolean,
    val content: Content,
) {
    /**
     * [icon] is an image URL; [typeColor] the colour of the type label, as the server sends it.
     */
    data class Content(
        val title: StringHolder,
        val subtitle: StringHolder?,
        val description: StringHolder,
        val icon: String,
        val typeLabel: StringHolder,
        val typeColor: String,
    )
}
