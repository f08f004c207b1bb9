/*
 * Describes a product detail page: an optional call-to-action button, an optional partner,
 * optional fine print and a required list of sections. Each nested object is read through its own
 * fragment with __typename beside it, taking fields from LinkSelections, PartnerSelections and
 * ProductDetailSectionSelections respectively.
 */
package app.expense.selections

import app.graphql.schema.CtaButtonType
import app.graphql.schema.PartnerType2
import app.graphql.schema.ProductDetailSectionType
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

object ProductDetailSelections {
    /**
     * All three helper lists must be declared before selections, because object properties
     * initialize in declaration order and selections reads them.
     */
    private val ctaButtonFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("CtaButton", listOf("CtaButton"))
            .selections(LinkSelections.selections).build(),
    )

    private val partnerFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("Partner", listOf("Partner"))
            .selections(PartnerSelections.selections).build(),
    )

    private val sectionFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("ProductDetailSection", listOf("ProductDetailSection"))
            .selections(ProductDetailSectionSelections.selections).build(),
    )

    /**
     * ctaButton, partner and pricingFinePrint lack notNull and may be null; sections is
     * notNull().list().notNull(), so neither the list nor any section in it may be null.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("ctaButton", CtaButtonType.type)
            .selections(ctaButtonFields).build(),
        CompiledField.Builder("partner", PartnerType2.type)
            .selections(partnerFields).build(),
        CompiledField.Builder("pricingFinePrint", StringScalar.stringScalar).build(),
        CompiledField.Builder("sections", ProductDetailSectionType.type.notNull().list().notNull())
            .selections(sectionFields).build(),
    )
}
