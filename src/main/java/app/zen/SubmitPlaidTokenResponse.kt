/*
 * Holds the counterpartyId string that CounterpartyIdAdapter reads and writes as its only field.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

data class SubmitPlaidTokenResponse(
	val counterpartyId: String,
) : Fragment.Data {

	override fun toString() = """ZenSubmitPlaidTokenResponse(counterpartyId=$counterpartyId)"""
}
