/*
 * Holds an integer amount, its currency and preformatted text as fragment data; toString labels it
 * ZenMoney.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

data class Money(val amount: Int, val currency: String, val formattedAmount: String) : Fragment.Data {
  override fun toString(): String =
    "ZenMoney(amount=$amount, currency=$currency, formattedAmount=$formattedAmount)"
}
