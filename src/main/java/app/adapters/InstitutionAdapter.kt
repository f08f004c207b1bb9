/*
 * Serialises an institution input as a JSON object with two string keys.
 */
package app.adapters

import app.graphql.schema.InstitutionInput
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object InstitutionAdapter : Adapter<InstitutionInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstitutionInput {
        // Reading is not supported for an input type and always throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InstitutionInput) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        // The keys are written in call order: name first, then institutionId.
        writer.name("institutionId")
        StringAdapter.toJson(writer, customScalarAdapters, value.institutionId)
    }
}
