/*
 * Reads and writes a Detail of ZenProductItem, pairing the object's __typename with a value that
 * OfferSectionsAdapter parses from the same object. The first loop reads __typename, the rewind
 * returns to the object's start, and OfferSectionsAdapter then reads the object again.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object ZenSummaryAdapter : Adapter<ZenProductItem.Detail> {

    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenProductItem.Detail
    {
        var __typename: String? = null

        // Fields not named in RESPONSE_NAMES are passed over here and left to
        // OfferSectionsAdapter.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Go back to the start of the object so the fragment adapter reads it as a whole
        reader.rewind()
        // The result is stored as zenCalsaNexProductDetail, and toJson writes it back through
        // OfferSectionsAdapter after __typename, inside the same object.
        val suiteDetail = OfferSectionsAdapter.fromJson(reader, customScalarAdapters)

        return ZenProductItem.Detail(
            __typename = __typename ?: missingField(reader, "__typename"),
            zenCalsaNexProductDetail = suiteDetail,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenProductItem.Detail) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        OfferSectionsAdapter.toJson(writer, customScalarAdapters, value.zenCalsaNexProductDetail)
    }
}
