/*
 * Holds the single token string that PlaidTokenAdapter reads and writes.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

data class PlaidTokenResponse(
	val token: String,
) : Fragment.Data {

	override fun toString() = """ZenPlaidTokenResponse(token=$token)"""
}
