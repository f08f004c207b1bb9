package app.graphql.schema

import com.ixbevia.apollo.type.DeviceType
import com.ixbevia.apollo.type.PurchaseSource
import app.graphql.Y_2

/**
 * Only purchaseSource lacks a default, so it is the one argument callers must always pass.
 */
data class CartTrackingInput(
    val flowVersion: Y_2<String?> = Y_2.a_2.b,
    val flowName: Y_2<String?> = Y_2.a_2.b,
    val deviceType: Y_2<DeviceType?> = Y_2.a_2.b,
    val purchaseSource: PurchaseSource
)
