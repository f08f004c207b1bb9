/*
 * Holds the typed fields of a "what's new" fragment: a title, a version string, a release
 * timestamp, short overview entries and a list of typed detail entries. It carries no parsing
 * logic; it only defines the shapes that an adapter fills.
 */
package app.zen

import com.apollographql.apollo.api.Fragment
import com.ixbevia.apollo.type.WhatsNewContentType
import java.time.OffsetDateTime

/**
 * The two lists are non-null, so an adapter filling this class must supply an empty list rather
 * than null when there are no items.
 */
data class WhatsNewResponse(
    val title: String,
    val version: String,
    val releasedOn: OffsetDateTime,
    val overviewItems: List<OverviewItem>,
    val detailItems: List<DetailItem>,
) : Fragment.Data {
    data class OverviewItem(
        val icon: String,
        val title: String,
        val description: String,
        val footnote: String?,
    )

    /**
     * Each entry keeps its __typename and type, plus four nullable type-specific parts; nothing in
     * this class ties the value of type to which of those parts is set.
     */
    data class DetailItem(
        val __typename: String,
        val type: WhatsNewContentType,
        val onWhatsNewHeaderItem: OnWhatsNewHeaderItem?,
        val onWhatsNewTextItem: OnWhatsNewTextItem?,
        val onWhatsNewImageItem: OnWhatsNewImageItem?,
        val onWhatsNewFootnoteItem: OnWhatsNewFootnoteItem?,
    )

    data class OnWhatsNewHeaderItem(
        val text: String,
        val textColor: String,
    )

    data class OnWhatsNewTextItem(
        val text: String,
    )

    data class OnWhatsNewImageItem(
        val url: String,
    )

    data class OnWhatsNewFootnoteItem(
        val text: String,
    )
}
