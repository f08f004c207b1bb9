/*
 * Holds one FAQ entry (a question, an answer and an optional footnote) that CheckoutFaqAdapter
 * reads from JSON and writes back.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

data class CheckoutFaq(
	val question: String,
	val answer: String,
	val footnote: String?,
) : Fragment.Data {

	override fun toString() = """ZenCheckoutFAQ(question=$question, answer=$answer, footnote=$footnote)"""
}
