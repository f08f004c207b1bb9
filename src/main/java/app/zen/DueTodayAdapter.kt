/*
 * Converts CartPricing.DueToday to and from JSON. Reading collects __typename first, then rewinds
 * so ZenMoneyAdapter parses the money fields from the same object. Writing emits __typename and
 * lets ZenMoneyAdapter add its fields beside it. Neither direction calls beginObject or endObject,
 * so the caller opens and closes the enclosing object.
 */
package app.zen

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object DueTodayAdapter : Adapter<CartPricing.DueToday> {
    private val KEYS = listOf(
            "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CartPricing.DueToday {
        var typename: String? = null

        while (true) {
            when (reader.selectName(KEYS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The scan above has already consumed fields, so rewinding lets ZenMoneyAdapter read the
        // object from its start; without it the money fields would be missed.
        reader.rewind()
        val money = ZenMoneyAdapter.fromJson(reader, customScalarAdapters)
        return CartPricing.DueToday(
                __typename = typename ?: missingField(reader, "__typename"),
                zenMoney = money
        )
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CartPricing.DueToday,
    ) {
        with(writer) {
            name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            ZenMoneyAdapter.toJson(writer, customScalarAdapters, value.zenMoney)
        }
    }
}
