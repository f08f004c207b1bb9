/*
 * Reads and writes one checkout FAQ. __typename is taken directly, and CheckoutFaqAdapter reads a
 * CheckoutFaq fragment from the same object after a rewind. The reader must be buffered, which
 * CheckoutFaqsAdapter arranges through obj(buffered = true).
 */
package app.graphql.adapters

import app.zen.CheckoutFaq
import app.zen.CheckoutFaqAdapter
import app.graphql.operations.CheckoutFAQsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object FaqAdapter : Adapter<CheckoutFAQsQuery.CheckoutFAQ> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CheckoutFAQsQuery.CheckoutFAQ {
    var typename: String? = null
    var fragment: CheckoutFaq? = null

    // The loop ends at -1 after __typename has been read, or at the end of the object if it has
    // none. The fragment pass after the rewind sees every key again.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The fragment is read from the same object, so start over from its beginning.
    reader.rewind()
    fragment = CheckoutFaqAdapter.fromJson(reader, customScalarAdapters)
    // The fragment is read before this check, so a missing __typename is only reported after
    // CheckoutFaqAdapter has finished.
    if (typename == null) {
      missingField(reader, "__typename")
    }
    return CheckoutFAQsQuery.CheckoutFAQ(
      __typename = typename,
      zenCheckoutFAQ = fragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CheckoutFAQsQuery.CheckoutFAQ
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's output follows __typename inside the object the caller opened.
    CheckoutFaqAdapter.toJson(writer, customScalarAdapters, value.zenCheckoutFAQ)
  }
}
