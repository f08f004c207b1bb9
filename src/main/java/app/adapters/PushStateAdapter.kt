package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.PushState
import app.graphql.C_2
import app.graphql.a_2
import r3.d_2

object PushStateAdapter : a_2<PushState> {
    override fun b(reader: JsonReader, customScalarAdapters: C_2): PushState {
        return PushState.safeValueOf(reader.nextString()!!)
    }

    override fun a(writer: d_2, customScalarAdapters: C_2, value: PushState) {
        // Writes rawValue, the same text that b passes to safeValueOf.
        writer.y(value.rawValue)
    }
}
