/*
 * Serializes the dashboard query's variables into the open JSON object, writing each variable as a
 * key followed by its value in one fixed order. Scalars go through Apollo's built-in String, Int
 * and Boolean adapters, and input objects go through generated input adapters wrapped with obj().
 */
package app.graphql.adapters

import app.adapters.BankingAccountInputAdapter
import app.adapters.ComplianceTimelineFilterInputAdapter
import app.adapters.DocumentInputAdapter2
import app.adapters.InputAdapter
import app.graphql.operations.DashboardQuery
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

public object CalsaNexVariablesAdapter {
    public fun writeVariables(
        writer: JsonWriter,
        `value`: DashboardQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Each key written here must match a variable name declared by the operation, since
        // GraphQL binds variables by name.
        writer.name("businessEntityUuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.businessEntityUuid)
        writer.name("priceListUuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.priceListUuid)
        writer.name("calsaNexInput")
        // obj() opens a nested JSON object around the fields that the input adapter writes and
        // closes it afterwards.
        InputAdapter.obj().toJson(writer, customScalarAdapters, value.calsaNexInput)
        writer.name("timezone")
        StringAdapter.toJson(writer, customScalarAdapters, value.timezone)
        writer.name("documentsFilter")
        // One adapter serves both documentsFilter and templatesFilter, so both variables share one
        // input shape.
        DocumentInputAdapter2.obj().toJson(writer, customScalarAdapters,
                value.documentsFilter)
        writer.name("templatesFilter")
        DocumentInputAdapter2.obj().toJson(writer, customScalarAdapters,
                value.templatesFilter)
        writer.name("documentsPageSize")
        IntAdapter.toJson(writer, customScalarAdapters, value.documentsPageSize)
        writer.name("compliancePageSize")
        IntAdapter.toJson(writer, customScalarAdapters, value.compliancePageSize)
        writer.name("complianceTimelineFilter")
        ComplianceTimelineFilterInputAdapter.obj().toJson(writer, customScalarAdapters,
                value.complianceTimelineFilter)
        writer.name("bankAccountInput")
        BankingAccountInputAdapter.obj().toJson(writer, customScalarAdapters,
                value.bankAccountInput)
        // Each of the six load flags is written as a plain boolean. No variable in this method is
        // skipped, whatever its value.
        writer.name("loadCalsaNex")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.loadCalsaNex)
        writer.name("loadTimeline")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.loadTimeline)
        writer.name("loadDocuments")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.loadDocuments)
        writer.name("loadBankAccount")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.loadBankAccount)
        writer.name("loadBankCustomerAddress")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.loadBankCustomerAddress)
        writer.name("loadCompliance")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.loadCompliance)
    }
}
