package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.ScorecardCategory
import app.graphql.C_2
import app.graphql.a_2
import r3.d_2

object ScorecardCategoryAdapter : a_2<ScorecardCategory> {
    override fun b(reader: JsonReader, customScalarAdapters: C_2): ScorecardCategory {
        // A null from nextString() throws a NullPointerException at the !! before safeValueOf
        // runs.
        return ScorecardCategory.safeValueOf(reader.nextString()!!)
    }

    override fun a(writer: d_2, customScalarAdapters: C_2, value: ScorecardCategory) {
        writer.y(value.rawValue)
    }
}
