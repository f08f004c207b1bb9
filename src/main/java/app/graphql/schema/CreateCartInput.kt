/*
 * Describes a new cart. Only tracking is required, and every other field defaults to Absent.
 */
package app.graphql.schema
import com.apollographql.apollo.api.Optional

/**
 * Absent leaves a field out of the request, while Optional.Present(null) sends an explicit null,
 * so the two are not interchangeable.
 */
data class CreateCartInput(
    val visitUuid: Optional<String?> = Optional.Absent,
    val accountUuid: Optional<String?> = Optional.Absent,
    val businessEntityUuid: Optional<String?> = Optional.Absent,
    val affiliateUuid: Optional<String?> = Optional.Absent,
    val tracking: CartTrackingInput,
    val proposedBusiness: Optional<ProposedBusinessInput?> = Optional.Absent,
    val priceListUuid: Optional<String?> = Optional.Absent,
    val keepAnonymous: Optional<Boolean?> = Optional.Absent,
    val previousPurchaseOrderUuid: Optional<String?> = Optional.Absent
)
