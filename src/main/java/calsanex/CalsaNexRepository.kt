package calsanex

import app.product.CalsaNex
import app.product.ProductItem
import app.zen.CheckoutFaq
import com.ixbevia.core.resource.Resource
import kotlinx.coroutines.flow.Flow

/**
 * The product suite offered to the session's business, priced from the configured price list, its
 * items by slug and the checkout FAQs.
 */
interface CalsaNexRepository {
    suspend fun getCheckoutFAQs(): Flow<Resource<List<CheckoutFaq>>>

    suspend fun forceRefreshProductItem(productItemSlug: String): Flow<Resource<ProductItem>>

    suspend fun watchProductItem(productItemSlug: String): Flow<Resource<ProductItem>>

    suspend fun getProductItem(productItemSlug: String): ProductItem

    suspend fun watchCalsaNex(): Flow<Resource<CalsaNex>>

    suspend fun forceRefreshCalsaNex(): Flow<Resource<CalsaNex>>

    fun clear()
}
