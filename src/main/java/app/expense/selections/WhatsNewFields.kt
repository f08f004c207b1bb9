/*
 * Describes one release entry of what's new content: title, version and release date, a list of
 * overview items, and a list of detail items. Overview items share one plain shape with icon,
 * title, description and an optional footnote. Detail items are polymorphic: each selects
 * __typename and a content type, then one of four fragments supplies the fields for header, text,
 * image or footnote items. The private lists feed fields and are declared above it because object
 * properties initialize top to bottom.
 */
package app.expense.selections

import com.ixbevia.apollo.type.WhatsNewContentType
import app.graphql.schema.DateSchema
import app.graphql.schema.StringScalar
import app.graphql.schema.UrlScalar
import app.graphql.schema.WhatsNewItemType
import app.graphql.schema.WhatsNewOverviewItemType
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

// Compiled selections for a "what's new" release entry.
object WhatsNewFields {
    /**
     * Overview items are read as plain fields with no __typename or fragment, so every item shares
     * this shape; only footnote is nullable.
     */
    private val iconFields = listOf(
        CompiledField.Builder("icon", UrlScalar.type.notNull()).build(),
        CompiledField.Builder("title", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("description", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("footnote", StringScalar.stringScalar).build(),
    )

    /**
     * Header items carry text plus a textColor held as a plain string.
     */
    private val headerItemFields = listOf(
        CompiledField.Builder("text", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("textColor", StringScalar.stringScalar.notNull()).build(),
    )

    private val textItemFields = listOf(
        CompiledField.Builder("text", StringScalar.stringScalar.notNull()).build(),
    )

    private val imageItemFields = listOf(
        CompiledField.Builder("url", UrlScalar.type.notNull()).build(),
    )

    private val footnoteItemFields = listOf(
        CompiledField.Builder("text", StringScalar.stringScalar.notNull()).build(),
    )

    /**
     * Both __typename and the type enum are selected, but only __typename is matched against the
     * fragment conditions. An item whose type is none of the four yields just these two fields.
     */
    private val detailItemFields = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("type", WhatsNewContentType.getType().notNull()).build(),
        CompiledFragment.Builder("WhatsNewHeaderItem", listOf("WhatsNewHeaderItem"))
            .selections(headerItemFields).build(),
        CompiledFragment.Builder("WhatsNewTextItem", listOf("WhatsNewTextItem"))
            .selections(textItemFields).build(),
        CompiledFragment.Builder("WhatsNewImageItem", listOf("WhatsNewImageItem"))
            .selections(imageItemFields).build(),
        CompiledFragment.Builder("WhatsNewFootnoteItem", listOf("WhatsNewFootnoteItem"))
            .selections(footnoteItemFields).build(),
    )

    /**
     * overviewItems and detailItems are both non-null lists of non-null items, and releasedOn, the
     * only date, is also non-null.
     */
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder("title", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("version", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("releasedOn", DateSchema.schema.notNull()).build(),
        CompiledField.Builder(
            "overviewItems",
            WhatsNewOverviewItemType.whatsNewOverviewItemType.notNull().list().notNull(),
        )
            .selections(iconFields).build(),
        CompiledField.Builder(
            "detailItems",
            WhatsNewItemType.type.notNull().list().notNull(),
        )
            .selections(detailItemFields).build(),
    )
}
