package app.expense.selections

import app.graphql.schema.CtaButtonType
import app.graphql.schema.PartnerType2
import app.graphql.schema.ProductDetailSectionType
import app.graphql.schema.StringScalar
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

/**
 * Each nested object pairs __typename with one fragment whose type condition names that object's
 * own type. Editing any reused selection list changes this query too.
 */
object ProductDetailSelections {
    private val ctaButtonFields: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2("CtaButton", listOf("CtaButton"))
            .b(LinkSelections.selections).a(),
    )

    private val partnerFields: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2("Partner", listOf("Partner"))
            .b(Document.selections).a(),
    )

    private val sectionFields: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2("ProductDetailSection", listOf("ProductDetailSection"))
            .b(TypeChangedEvent.selections).a(),
    )

    /**
     * pricingFinePrint is a scalar, so it takes no nested field list, unlike the three object
     * fields beside it.
     */
    val selections: List<z_2> = listOf(
        t_2.a_2("ctaButton", CtaButtonType.type)
            .e(ctaButtonFields).c(),
        t_2.a_2("partner", PartnerType2.type)
            .e(partnerFields).c(),
        t_2.a_2("pricingFinePrint", StringScalar.stringScalar).c(),
        t_2.a_2("sections", v_2.b(v_2.a(v_2.b(ProductDetailSectionType.type))))
            .e(sectionFields).c(),
    )
}
