/*
 * Serializes a CartItemInput: two required strings, then planAddons only when set, so an unset
 * field is left out of the JSON. Decoding throws.
 */
package app.adapters

import app.graphql.schema.CartItemInput
import app.graphql.schema.PlanAddonInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional

object CheckoutItemInputAdapter : Adapter<CartItemInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CartItemInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CartItemInput
    ) {
        // Neither string field is Optional, so both keys are always written.
        writer.name("servicePricingUuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.servicePricingUuid)
        writer.name("jurisdictionState")
        StringAdapter.toJson(writer, customScalarAdapters, value.jurisdictionState)
        // Absent means the key is omitted; Present(null) still writes "planAddons": null, and
        // Present(list) writes an array of addon objects.
        if (value.planAddons is Optional.Present) {
            writer.name("planAddons")
            // The cast cannot fail after the is-check above; it supplies the element type the
            // present() adapter needs.
            PlanAddonInputAdapter.obj().list().nullable().present()
                .toJson(writer, customScalarAdapters, value.planAddons as Optional.Present<List<PlanAddonInput>?>)
        }
    }
}
