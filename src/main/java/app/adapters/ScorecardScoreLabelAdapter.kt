/*
 * Serializes ScorecardScoreLabel as a plain JSON string, with rawValue on the way out and
 * fromRawValue on the way in. A value survives a round trip only if fromRawValue accepts its
 * rawValue.
 */
package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.ScorecardScoreLabel
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object ScorecardScoreLabelAdapter : Adapter<ScorecardScoreLabel> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScorecardScoreLabel {
        // A null from nextString fails here with a NullPointerException via !!.
        return ScorecardScoreLabel.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScorecardScoreLabel) {
        writer.value(value.rawValue)
    }
}
