/*
 * Converts `Money` to and from Apollo JSON. `fromJson` matches field names against
 * `RESPONSE_NAMES` and reads each value with the built-in Int or String adapter. It then requires
 * all three fields before building `Money`. `toJson` writes the same three fields in a fixed
 * order, as name and value pairs only, without opening or closing an object itself.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object ZenMoneyAdapter : Adapter<Money> {
  override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Money {
    var amount: Int? = null
    var currency: String? = null
    var formattedAmount: String? = null
    // Reads fields until no more of RESPONSE_NAMES are found
    while (true) {
      // The returned index is a position in `RESPONSE_NAMES`, so reordering that list requires
      // matching changes here. If a field repeats, the later value overwrites the earlier one.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> amount = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> currency = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> formattedAmount = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // `missingField` never returns. After these checks the compiler treats all three locals as
    // non-null, which lets the constructor below accept them.
    if (amount == null) missingField(reader, "amount")
    if (currency == null) missingField(reader, "currency")
    if (formattedAmount == null) missingField(reader, "formattedAmount")

    return Money(
      amount = amount,
      currency = currency,
      formattedAmount = formattedAmount
    )
  }

  override public fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Money,
  ) {
    writer.name("amount")
    IntAdapter.toJson(writer, customScalarAdapters, value.amount)
    writer.name("currency")
    StringAdapter.toJson(writer, customScalarAdapters, value.currency)
    writer.name("formattedAmount")
    StringAdapter.toJson(writer, customScalarAdapters, value.formattedAmount)
  }

  /**
   * List order defines the indices 0 to 2 that `fromJson` branches on.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "amount",
    "currency",
    "formattedAmount"
  )
}
