package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.Y_2
import app.graphql.a_2
import app.graphql.b_2
import r3.d_2
import app.graphql.schema.ProposedBusinessInput

/**
 * Write-only adapter that writes each present field under its schema name, in the fixed order
 * below.
 */
internal object BusinessInputAdapter : a_2<ProposedBusinessInput> {
    override fun b(reader: JsonReader, customScalarAdapters: C_2): ProposedBusinessInput {
        // Input objects never come back in responses, so reading always throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun a(writer: d_2, customScalarAdapters: C_2, value: ProposedBusinessInput) {
        // Each key is written only when its value is a Y_2.c_2; any other Y_2 leaves the key out,
        // not written as null.
        if (value.name is Y_2.c_2) {
            writer.x("name")
            b_2.e(b_2.i).a(writer, customScalarAdapters, value.name)
        }
        if (value.type is Y_2.c_2) {
            writer.x("type")
            // Only type goes through BusinessTypeAdapter, wrapped by b_2.b and then b_2.e like the
            // other fields.
            b_2.e(b_2.b(BusinessTypeAdapter)).a(writer, customScalarAdapters, value.type)
        }
        if (value.jurisdictionState is Y_2.c_2) {
            writer.x("jurisdictionState")
            b_2.e(b_2.i).a(writer, customScalarAdapters, value.jurisdictionState)
        }
        if (value.formationCounty is Y_2.c_2) {
            writer.x("formationCounty")
            b_2.e(b_2.i).a(writer, customScalarAdapters, value.formationCounty)
        }
        // isSCorp, isDao and homeBased use b_2.l; every other field except type uses b_2.i.
        if (value.isSCorp is Y_2.c_2) {
            writer.x("isSCorp")
            b_2.e(b_2.l).a(writer, customScalarAdapters, value.isSCorp)
        }
        if (value.isDao is Y_2.c_2) {
            writer.x("isDao")
            b_2.e(b_2.l).a(writer, customScalarAdapters, value.isDao)
        }
        if (value.priorExperience is Y_2.c_2) {
            writer.x("priorExperience")
            b_2.e(b_2.i).a(writer, customScalarAdapters, value.priorExperience)
        }
        // hasEmployees goes through b_2.i, not b_2.l, despite its name.
        if (value.hasEmployees is Y_2.c_2) {
            writer.x("hasEmployees")
            b_2.e(b_2.i).a(writer, customScalarAdapters, value.hasEmployees)
        }
        if (value.homeBased is Y_2.c_2) {
            writer.x("homeBased")
            b_2.e(b_2.l).a(writer, customScalarAdapters, value.homeBased)
        }
        if (value.launchStatus is Y_2.c_2) {
            writer.x("launchStatus")
            b_2.e(b_2.i).a(writer, customScalarAdapters, value.launchStatus)
        }
        if (value.goals is Y_2.c_2) {
            writer.x("goals")
            b_2.e(b_2.i).a(writer, customScalarAdapters, value.goals)
        }
    }
}
