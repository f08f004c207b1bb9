/*
 * Models a product item fragment: plain strings sit on the item, while detail, FAQs, pricing and
 * status each wrap a __typename and nested fragment data.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

/**
 * Pricing and its entries are non-null, whereas faqs and each FAQ may be null.
 */
data class ZenProductItem(
    val __typename: String,
    val slug: String,
    val description: String,
    val detail: Detail,
    val faqs: List<Faq?>?,
    val imageAlt: String,
    val imageURL: String,
    val name: String,
    val pricing: List<Pricing>,
    val status: Status
) : Fragment.Data {
    data class Detail(
        val __typename: String,
        val zenCalsaNexProductDetail: ProductDetail
    )

    data class Faq(
        val __typename: String,
        val zenProductFaq: ZenProductFaq
    )

    data class Pricing(
        val __typename: String,
        val zenProductPricing: ZenProductPricing
    )

    data class Status(
        val __typename: String,
        val zenProductStatus: ProductStatus
    )
}
