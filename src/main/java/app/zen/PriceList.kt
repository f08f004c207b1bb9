/*
 * Holds a price list's uuid and name, plus an optional list of products that each carry a service
 * product fragment.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

data class PriceList(
	val uuid: String,
	val name: String,
	val products: List<Product>?,
) : Fragment.Data {
	/**
	 * Pairs an object's __typename with the fragment that ProductAdapter parses from that same
	 * object.
	 */
	data class Product(
		val __typename: String,
		val zenServiceProduct: ZenServiceProduct,
	) {
		override fun toString(): String = """Product(__typename=$__typename, zenServiceProduct=$zenServiceProduct)"""
	}

	override fun toString() = """ZenPriceList(uuid=$uuid, name=$name, products=$products)"""
}
