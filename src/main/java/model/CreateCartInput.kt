package model

import com.ixbevia.apollo.type.PurchaseSource

/**
 * What a new one-item cart is created from.
 */
data class CreateCartInput(
    val accountUuid: String?,
    val userUuid: String?,
    val businessEntityUuid: String? = null,
    val purchaseSource: PurchaseSource = PurchaseSource.app_products_suite,
    val servicePricingUuid: String,
    val jurisdictionState: String,
)
