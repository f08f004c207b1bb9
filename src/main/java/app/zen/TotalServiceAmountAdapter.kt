/*
 * Reads and writes a cart's total service amount: a __typename plus cart pricing fields taken from
 * the same JSON object. fromJson reads __typename, rewinds, and hands the whole object to
 * DueTodayAdapter2; CartAdapter calls it through obj(true), so the object is buffered and the
 * rewind can replay it.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import java.io.IOException
import com.apollographql.apollo.api.CustomScalarAdapters

// Adapter for ZenCart.TotalServiceAmount
internal object TotalServiceAmountAdapter : Adapter<ZenCart.TotalServiceAmount> {
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenCart.TotalServiceAmount {
        var typename: String? = null

        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields are read from the same object again
        reader.rewind()
        // Runs before the __typename check, so a pricing parse error is raised before a
        // missing-__typename error would be.
        val pricing = DueTodayAdapter2.fromJson(reader, customScalarAdapters)
        if (typename == null) {
             missingField(reader, "__typename")
        }

        return ZenCart.TotalServiceAmount(
            typename,
            pricing
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenCart.TotalServiceAmount) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // No key is written before this call, so whatever DueTodayAdapter2 writes goes into the
        // same object after __typename.
        DueTodayAdapter2.toJson(writer, customScalarAdapters, value.zenCartPricing)
    }

    private val RESPONSE_NAMES = listOf(
        "__typename",
    )
}
