package cart

import app.checkout.model.CheckoutCart
import app.checkout.model.PurchaseCartResponse
import com.ixbevia.core.resource.Resource
import kotlinx.coroutines.flow.Flow

/**
 * Checkout carts: one is created for a service pricing, then purchased with a saved payment method.
 */
interface CartRepository {
    suspend fun purchaseCart(cartUuid: String, paymentMethodId: String): Flow<Resource<PurchaseCartResponse>>

    suspend fun createCart(servicePricingUuid: String): Flow<Resource<CheckoutCart>>
}
