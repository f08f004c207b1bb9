package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.ScorecardScoreLabel
import app.graphql.C_2
import app.graphql.a_2
import r3.d_2

object ScorecardScoreLabelAdapter : a_2<ScorecardScoreLabel> {
    override fun b(reader: JsonReader, customScalarAdapters: C_2): ScorecardScoreLabel {
        return ScorecardScoreLabel.safeValueOf(reader.nextString()!!)
    }

    override fun a(writer: d_2, customScalarAdapters: C_2, value: ScorecardScoreLabel) {
        // Writes rawValue as a plain string, the form b reads back through safeValueOf.
        writer.y(value.rawValue)
    }
}
