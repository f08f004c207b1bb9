/*
 * Holds the tracking details that are sent along with a new cart.
 */
package app.graphql.schema

import com.ixbevia.apollo.type.DeviceType
import com.ixbevia.apollo.type.PurchaseSource
import com.apollographql.apollo.api.Optional

/**
 * Only purchaseSource is required; the other fields default to Absent, which Apollo leaves out of
 * the request instead of sending null.
 */
data class CartTrackingInput(
    val flowVersion: Optional<String?> = Optional.Absent,
    val flowName: Optional<String?> = Optional.Absent,
    val deviceType: Optional<DeviceType?> = Optional.Absent,
    val purchaseSource: PurchaseSource
)
