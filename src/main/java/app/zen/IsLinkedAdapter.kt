/*
 * Reads and writes the single isLinked boolean of ZenEntitlementExpenseTracking, looping over the
 * object's keys until selectName returns an index it does not handle.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object IsLinkedAdapter : Adapter<ZenEntitlementExpenseTracking> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenEntitlementExpenseTracking {
        var IsLinked: Boolean? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> IsLinked = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A response without isLinked throws through missingField rather than defaulting to false.
        return ZenEntitlementExpenseTracking(
                isLinked = IsLinked ?: missingField(reader, "isLinked"),
        )

    }

    /**
     * Emits only the field pair; opening and closing the object is left to the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenEntitlementExpenseTracking) {
        writer.name("isLinked")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isLinked)
    }

    /**
     * Index 0 in fromJson corresponds to this single name.
     */
    private val RESPONSE_NAMES = listOf("isLinked")
}
