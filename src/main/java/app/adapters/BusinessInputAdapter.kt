/*
 * Writes a ProposedBusinessInput as the fields of a JSON object for a GraphQL request, and refuses
 * to read one back. toJson checks each field in a fixed order and, for every field that is
 * Optional.Present, writes its key and then passes the Optional to a present()-wrapped adapter,
 * which writes the inner value. No beginObject or endObject is written here, so the writer must
 * already be inside an open object when toJson is called.
 */
package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import app.graphql.schema.ProposedBusinessInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present

internal object BusinessInputAdapter : Adapter<ProposedBusinessInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProposedBusinessInput {
        // Reading this type is refused with IllegalStateException, so an adapter for it can only
        // be used to write.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProposedBusinessInput) {
        // Each key is written only when its value is a Optional.Present; any other Optional leaves the key out,
        // not written as null.
        if (value.name is Optional.Present) {
            // The key must be written before its value; swapping the two calls would put a value
            // on the writer with no name.
            writer.name("name")
            // present() unwraps the Present, and the nullable adapter inside writes a JSON null
            // for a null value, so Present(null) sends an explicit null while an absent field
            // sends nothing.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.name)
        }
        if (value.type is Optional.Present) {
            writer.name("type")
            // Only type goes through BusinessTypeAdapter, wrapped by nullable() and then present(); the other
            // fields use NullableStringAdapter.present().
            BusinessTypeAdapter.nullable().present().toJson(writer, customScalarAdapters, value.type)
        }
        if (value.jurisdictionState is Optional.Present) {
            writer.name("jurisdictionState")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.jurisdictionState)
        }
        if (value.formationCounty is Optional.Present) {
            writer.name("formationCounty")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.formationCounty)
        }
        // isSCorp, isDao and homeBased use NullableBooleanAdapter; every other field except type uses NullableStringAdapter.
        if (value.isSCorp is Optional.Present) {
            writer.name("isSCorp")
            // Present(null) writes null, not false; for example, isSCorp = Present(null) with
            // every other field absent gives only the pair "isSCorp": null.
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isSCorp)
        }
        if (value.isDao is Optional.Present) {
            writer.name("isDao")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isDao)
        }
        if (value.priorExperience is Optional.Present) {
            writer.name("priorExperience")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.priorExperience)
        }
        // hasEmployees goes through NullableStringAdapter, not NullableBooleanAdapter, despite its name.
        if (value.hasEmployees is Optional.Present) {
            writer.name("hasEmployees")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.hasEmployees)
        }
        if (value.homeBased is Optional.Present) {
            writer.name("homeBased")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.homeBased)
        }
        if (value.launchStatus is Optional.Present) {
            writer.name("launchStatus")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.launchStatus)
        }
        // goals is written last, and keys come out in the order of these if blocks, so moving a
        // block changes the key order in the JSON.
        if (value.goals is Optional.Present) {
            writer.name("goals")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.goals)
        }
    }
}
