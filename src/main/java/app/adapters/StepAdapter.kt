package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.Step
import app.graphql.C_2
import app.graphql.a_2
import r3.d_2

object StepAdapter : a_2<Step> {
    override fun b(reader: JsonReader, customScalarAdapters: C_2): Step {
        // A null from nextString() throws at the !! operator.
        return Step.safeValueOf(reader.nextString()!!)
    }

    override fun a(writer: d_2, customScalarAdapters: C_2, value: Step) {
        writer.y(value.rawValue)
    }
}
