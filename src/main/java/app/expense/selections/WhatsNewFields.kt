package app.expense.selections

import com.ixbevia.apollo.type.WhatsNewContentType
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2
import app.graphql.schema.DateSchema
import app.graphql.schema.StringScalar
import app.graphql.schema.UrlScalar
import app.graphql.schema.WhatsNewItemType
import app.graphql.schema.WhatsNewOverviewItemType

// Compiled selections for a "what's new" release entry.
object WhatsNewFields {
    /**
     * Used for overviewItems; footnote is the only field here that takes its scalar directly
     * instead of through v_2.b.
     */
    private val iconFields = listOf(
        t_2.a_2("icon", v_2.b(UrlScalar.urlScalar)).c(),
        t_2.a_2("title", v_2.b(StringScalar.stringScalar)).c(),
        t_2.a_2("description", v_2.b(StringScalar.stringScalar)).c(),
        t_2.a_2("footnote", StringScalar.stringScalar).c(),
    )

    /**
     * Header, text and footnote items all select text; only the header adds textColor.
     */
    private val headerItemFields = listOf(
        t_2.a_2("text", v_2.b(StringScalar.stringScalar)).c(),
        t_2.a_2("textColor", v_2.b(StringScalar.stringScalar)).c(),
    )

    private val textItemFields = listOf(
        t_2.a_2("text", v_2.b(StringScalar.stringScalar)).c(),
    )

    private val imageItemFields = listOf(
        t_2.a_2("url", v_2.b(UrlScalar.urlScalar)).c(),
    )

    private val footnoteItemFields = listOf(
        t_2.a_2("text", v_2.b(StringScalar.stringScalar)).c(),
    )

    /**
     * __typename and type sit outside the four branches, so they are the only fields here not tied
     * to one named item type. A new item type needs its own field list and branch here.
     */
    private val detailItemFields = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        t_2.a_2("type", v_2.b(WhatsNewContentType.whatsNewContentType)).c(),
        u_2.a_2("WhatsNewHeaderItem", listOf("WhatsNewHeaderItem"))
            .b(headerItemFields).a(),
        u_2.a_2("WhatsNewTextItem", listOf("WhatsNewTextItem"))
            .b(textItemFields).a(),
        u_2.a_2("WhatsNewImageItem", listOf("WhatsNewImageItem"))
            .b(imageItemFields).a(),
        u_2.a_2("WhatsNewFootnoteItem", listOf("WhatsNewFootnoteItem"))
            .b(footnoteItemFields).a(),
    )

    /**
     * Both item lists nest their type three wrappers deep; overviewItems uses iconFields and
     * detailItems uses detailItemFields.
     */
    val fields: List<z_2> = listOf(
        t_2.a_2("title", v_2.b(StringScalar.stringScalar)).c(),
        t_2.a_2("version", v_2.b(StringScalar.stringScalar)).c(),
        t_2.a_2("releasedOn", v_2.b(DateSchema.schema)).c(),
        t_2.a_2(
            "overviewItems",
            v_2.b(
                v_2.a(
                    v_2.b(
                        WhatsNewOverviewItemType.whatsNewOverviewItemType,
                    ),
                ),
            ),
        )
            .e(iconFields).c(),
        t_2.a_2(
            "detailItems",
            v_2.b(
                v_2.a(
                    v_2.b(
                        WhatsNewItemType.type,
                    ),
                ),
            ),
        )
            .e(detailItemFields).c(),
    )
}
