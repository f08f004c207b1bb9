package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.PurchaseSource
import app.graphql.C_2
import app.graphql.a_2
import r3.d_2

object PurchaseSourceAdapter : a_2<PurchaseSource> {
    override fun b(reader: JsonReader, customScalarAdapters: C_2): PurchaseSource {
        // If nextString() returns null, the !! throws a NullPointerException. Otherwise the text
        // goes to safeValueOf.
        return PurchaseSource.safeValueOf(reader.nextString()!!)
    }

    override fun a(writer: d_2, customScalarAdapters: C_2, value: PurchaseSource) {
        writer.y(value.rawValue)
    }
}
