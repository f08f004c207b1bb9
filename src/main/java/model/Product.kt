package model

/**
 * A product the product checkout sells: its id, image, price in cents and the plan it is bought
 * on.
 */
data class Product(
    val id: String,
    val imageUrl: String,
    val price: Long,
    val details: Details,
) {
    data class Details(val plan: Plan)

    /** A plan: its name, its price's id and the service it provides (e.g. "business_kit"). */
    data class Plan(
        val planName: String,
        val priceId: String,
        val service: String,
    )
}
