/*
 * Describes a product item, the largest selection here. It covers slug, description, name and
 * image fields, plus nested detail, FAQs, pricing and status objects. Each nested object is read
 * by selecting __typename and then a fragment conditioned on its own type. detail takes its fields
 * from ProductDetailSelections, and highlight is nested inside pricing, two levels below the item.
 * Changing a nested list changes only that branch.
 */
package app.expense.selections

import app.graphql.schema.ProductDetailType
import app.graphql.schema.ProductFaqSchema
import app.graphql.schema.ProductHighlightSchema
import app.graphql.schema.ProductPricingSchema
import app.graphql.schema.ProductStatusSchema
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

// Compiled selections of the ZenProductItem fragment and the fragments it spreads.
object ProductItemSelections {
    /**
     * The detail fragment's fields come from ProductDetailSelections, so edits to detail happen
     * there, not here.
     */
    private val detailFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("ProductDetail", listOf("ProductDetail"))
            .selections(ProductDetailSelections.selections).build(),
    )

    /**
     * Both question and answer are notNull() inside each FAQ entry.
     */
    private val faqFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("ProductFaq", listOf("ProductFaq")).selections(
            listOf(
                CompiledField.Builder("answer", StringScalar.stringScalar.notNull()).build(),
                CompiledField.Builder("question", StringScalar.stringScalar.notNull()).build(),
            )
        ).build(),
    )

    /**
     * Used only inside pricingFields, for each pricing entry's highlight; text and unselectedColor
     * are both required.
     */
    private val highlightFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("ProductHighlight", listOf("ProductHighlight")).selections(
            listOf(
                CompiledField.Builder("text", StringScalar.stringScalar.notNull()).build(),
                CompiledField.Builder("unselectedColor", StringScalar.stringScalar.notNull()).build(),
            )
        ).build(),
    )

    /**
     * In each pricing entry, features and highlight may be null, while description, service and
     * title are required. When highlight is present, it is read with highlightFields.
     */
    private val pricingFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("ProductPricing", listOf("ProductPricing")).selections(
            listOf(
                CompiledField.Builder("description", StringScalar.stringScalar.notNull()).build(),
                CompiledField.Builder("features", StringScalar.stringScalar).build(),
                CompiledField.Builder("highlight", ProductHighlightSchema.schema)
                    .selections(highlightFields).build(),
                CompiledField.Builder("service", StringScalar.stringScalar.notNull()).build(),
                CompiledField.Builder("title", StringScalar.stringScalar.notNull()).build(),
            )
        ).build(),
    )

    /**
     * purchasedService is the only nullable status field; backgroundColor, textColor and textKey
     * must be present.
     */
    private val statusFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("ProductStatus", listOf("ProductStatus")).selections(
            listOf(
                CompiledField.Builder("backgroundColor", StringScalar.stringScalar.notNull()).build(),
                CompiledField.Builder("purchasedService", StringScalar.stringScalar).build(),
                CompiledField.Builder("textColor", StringScalar.stringScalar.notNull()).build(),
                CompiledField.Builder("textKey", StringScalar.stringScalar.notNull()).build(),
            )
        ).build(),
    )

    /**
     * The lists differ in nullability. faqs is a nullable list whose entries may also be null.
     * pricing is a non-null list of non-null entries, so only pricing can be relied on to be
     * present. detail and status are single non-null objects.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("slug", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("description", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("detail", ProductDetailType.type.notNull()).selections(detailFields).build(),
        CompiledField.Builder("faqs", ProductFaqSchema.schema.list()).selections(faqFields).build(),
        CompiledField.Builder("imageAlt", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("imageURL", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("name", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("pricing", ProductPricingSchema.schema.notNull().list().notNull())
            .selections(pricingFields).build(),
        CompiledField.Builder("status", ProductStatusSchema.schema.notNull()).selections(statusFields).build(),
    )
}
