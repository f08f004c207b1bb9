/*
 * Writes a CreateCartInput: each Optional field is written only when Present, while tracking is
 * always written as a nested object through PurchaseContextInputAdapter. proposedBusiness is
 * nested the same way through BusinessInputAdapter and may be null. Key order in the output
 * follows the order of the checks below. Decoding throws.
 */
package app.adapters

import app.graphql.schema.CreateCartInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional

object PurchaseCartInputAdapter : Adapter<CreateCartInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CreateCartInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreateCartInput
    ) {
        // Absent leaves visitUuid out of the JSON; Present(null) writes it as an explicit null.
        if (value.visitUuid is Optional.Present) {
            writer.name("visitUuid")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.visitUuid)
        }
        if (value.accountUuid is Optional.Present) {
            writer.name("accountUuid")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.accountUuid)
        }
        if (value.businessEntityUuid is Optional.Present) {
            writer.name("businessEntityUuid")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.businessEntityUuid)
        }
        if (value.affiliateUuid is Optional.Present) {
            writer.name("affiliateUuid")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.affiliateUuid)
        }
        // tracking is not Optional, so this key and its object are written on every call.
        writer.name("tracking")
        // obj() wraps the nested adapter so its fields land inside their own braces, since
        // PurchaseContextInputAdapter itself writes only names and values.
        PurchaseContextInputAdapter.obj().toJson(writer, customScalarAdapters, value.tracking)
        if (value.proposedBusiness is Optional.Present) {
            writer.name("proposedBusiness")
            // nullable() writes a JSON null for Present(null); otherwise the business is written
            // as a nested object.
            BusinessInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.proposedBusiness)
        }
        if (value.priceListUuid is Optional.Present) {
            writer.name("priceListUuid")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.priceListUuid)
        }
        if (value.keepAnonymous is Optional.Present) {
            writer.name("keepAnonymous")
            // keepAnonymous is written as a JSON boolean, or as null when Present(null).
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.keepAnonymous)
        }
        if (value.previousPurchaseOrderUuid is Optional.Present) {
            writer.name("previousPurchaseOrderUuid")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.previousPurchaseOrderUuid)
        }
    }
}
