/*
 * Describes a product detail section: an optional title and its items. Each item is read through
 * __typename plus the ProductDetailSectionItem fragment.
 */
package app.expense.selections

import app.graphql.schema.ProductDetailSectionItemSchema
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.ixbevia.apollo.type.IconType

// Compiled selections of the ZenProductDetailSection fragment and its ZenProductDetailSectionItem.
object ProductDetailSectionSelections {
    /**
     * description and descriptionTextColor are required, while iconType, an IconType enum, and
     * title may be null.
     */
    private val itemFragmentFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("description", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("descriptionTextColor", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("iconType", IconType.type).build(),
        CompiledField.Builder("title", StringScalar.stringScalar).build(),
    )

    /**
     * Pairs __typename with the fragment, which applies to objects of type
     * ProductDetailSectionItem.
     */
    private val itemFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("ProductDetailSectionItem", listOf("ProductDetailSectionItem"))
            .selections(itemFragmentFields).build(),
    )

    /**
     * title is nullable, while items is a non-null list of non-null entries, so an empty items
     * list is valid but a null entry is not.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("title", StringScalar.stringScalar).build(),
        CompiledField.Builder("items", ProductDetailSectionItemSchema.schema.notNull().list().notNull())
            .selections(itemFields).build(),
    )
}
