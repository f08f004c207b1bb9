/*
 * Converts the single jurisdictionFilingDateTime field between JSON and
 * BusinessEntity.DomesticJurisdictionInfo. It uses whichever OffsetDateTime adapter the caller
 * registered for the DateTimeSchema scalar. The field is optional: a missing key or a JSON null
 * both yield null.
 */
package app.zen

import app.graphql.schema.DateTimeSchema
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import java.time.OffsetDateTime
import com.apollographql.apollo.api.CustomScalarAdapters

object DomesticJurisdictionInfoAdapter : Adapter<BusinessEntity.DomesticJurisdictionInfo> {
    private val RESPONSE_NAMES = listOf("jurisdictionFilingDateTime")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BusinessEntity.DomesticJurisdictionInfo {
        var _jurisdictionFilingDateTime: OffsetDateTime? = null
        // The loop keeps going only while the next recognised name is the single listed one; if
        // the key appears twice, the later value overwrites the earlier.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            // Parsing uses the scalar adapter registered for DateTimeSchema.schema, wrapped with
            // nullable so a JSON null is accepted.
            _jurisdictionFilingDateTime = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeSchema.schema).nullable().fromJson(reader, customScalarAdapters)
        }
        val jurisdictionFilingDateTime = _jurisdictionFilingDateTime
        return BusinessEntity.DomesticJurisdictionInfo(jurisdictionFilingDateTime = jurisdictionFilingDateTime)
    }

    /**
     * A null value is written out as JSON null rather than omitted.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BusinessEntity.DomesticJurisdictionInfo) {
        writer.name("jurisdictionFilingDateTime")
        customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeSchema.schema).nullable().toJson(writer, customScalarAdapters, value.jurisdictionFilingDateTime)
    }
}
