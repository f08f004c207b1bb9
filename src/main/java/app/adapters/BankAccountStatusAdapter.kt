/*
 * Maps BankAccountStatus to and from its raw JSON string. Reading goes through fromRawValue and
 * writing uses rawValue, so both directions share the same string form.
 */
package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.BankAccountStatus
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object BankAccountStatusAdapter : Adapter<BankAccountStatus> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BankAccountStatus {
        // The !! throws a NullPointerException if nextString returns null.
        return BankAccountStatus.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BankAccountStatus) {
        writer.value(value.rawValue)
    }
}
