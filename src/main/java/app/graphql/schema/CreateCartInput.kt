package app.graphql.schema

import app.graphql.Y_2

/**
 * tracking alone has no default and sits mid-list, so named arguments let callers skip fields
 * before it.
 */
data class CreateCartInput(
    val visitUuid: Y_2<String?> = Y_2.a_2.b,
    val accountUuid: Y_2<String?> = Y_2.a_2.b,
    val businessEntityUuid: Y_2<String?> = Y_2.a_2.b,
    val affiliateUuid: Y_2<String?> = Y_2.a_2.b,
    val tracking: CartTrackingInput,
    val proposedBusiness: Y_2<ProposedBusinessInput?> = Y_2.a_2.b,
    val priceListUuid: Y_2<String?> = Y_2.a_2.b,
    val keepAnonymous: Y_2<Boolean?> = Y_2.a_2.b,
    val previousPurchaseOrderUuid: Y_2<String?> = Y_2.a_2.b
)
