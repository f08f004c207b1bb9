/*
 * Converts a payment method JSON object to and from PaymentMethod. fromJson collects six fields in
 * any key order, treats every one as required, and builds the object only once each is present;
 * toJson writes them back in the order of RESPONSE_NAMES. The strings go through StringAdapter and
 * the expiry fields through IntAdapter.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import java.io.IOException
import com.apollographql.apollo.api.CustomScalarAdapters

// Adapter for ZenPaymentMethod
internal object PaymentMethodAdapter : Adapter<PaymentMethod> {
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentMethod {
        // Nullable locals mark keys not yet seen; a key that appears twice keeps its later value
        // because each branch simply reassigns.
        var id: String? = null
        var last4: String? = null
        var expMonth: Int? = null
        var expYear: Int? = null
        var brand: String? = null
        var funding: String? = null

        while(true) {
            // The returned index picks the branch; any value other than 0 through 5 ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> last4 = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> expMonth = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> expYear = IntAdapter.fromJson(reader, customScalarAdapters)
                4 -> brand = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> funding = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The checks run in field order and missingField throws, so with both id and brand absent
        // the error names id; after these checks every local is non-null.
        if (id == null) {
             missingField(reader, "id")
        }
        if (last4 == null) {
             missingField(reader, "last4")
        }
        if (expMonth == null) {
             missingField(reader, "expMonth")
        }
        if (expYear == null) {
             missingField(reader, "expYear")
        }
        if (brand == null) {
             missingField(reader, "brand")
        }
        if (funding == null) {
             missingField(reader, "funding")
        }

        return PaymentMethod(
            id,
            last4,
            expMonth,
            expYear,
            brand,
            funding
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentMethod) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("last4")
        StringAdapter.toJson(writer, customScalarAdapters, value.last4)

        writer.name("expMonth")
        IntAdapter.toJson(writer, customScalarAdapters, value.expMonth)

        writer.name("expYear")
        IntAdapter.toJson(writer, customScalarAdapters, value.expYear)

        writer.name("brand")
        StringAdapter.toJson(writer, customScalarAdapters, value.brand)

        writer.name("funding")
        StringAdapter.toJson(writer, customScalarAdapters, value.funding)
    }

    /**
     * The position of each name is its branch number in fromJson, so this list and the when must
     * change together.
     */
    private val RESPONSE_NAMES = listOf(
        "id",
        "last4",
        "expMonth",
        "expYear",
        "brand",
        "funding",
    )
}
