/*
 * Converts a service product JSON object to and from ZenServiceProduct. fromJson reads six keys in
 * any order, requires five of them and leaves planContents optional; toJson writes all six in list
 * order. Pricing is read through obj(true), which buffers the sub-object so PricingAdapter can
 * rewind it, while plan contents use an unbuffered obj().
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import java.io.IOException
import com.apollographql.apollo.api.CustomScalarAdapters

// Adapter for ZenServiceProduct
internal object ServiceAdapter : Adapter<ZenServiceProduct> {
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenServiceProduct {
        // Locals start as null so the checks after the loop can spot absent keys; repeated keys
        // keep their last value.
        var uuid: String? = null
        var service: String? = null
        var name: String? = null
        var description: String? = null
        var pricing: ZenServiceProduct.Pricing? = null
        var planContents: List<ZenServiceProduct.PlanContent>? = null

        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // selectName returns the key's position in RESPONSE_NAMES; any unmapped result
                // ends the loop.
                0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> service = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> pricing = PricingAdapter.obj(true).fromJson(reader, customScalarAdapters)
                // Only the list may be null, not its entries, and planContents has no missingField
                // check, so an absent or null key gives null while a present list must hold
                // objects.
                5 -> planContents = PlanContentAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // missingField throws, so the first absent field in this order is the one reported, and
        // the five checked locals are non-null at the constructor call.
        if (uuid == null) {
             missingField(reader, "uuid")
        }
        if (service == null) {
             missingField(reader, "service")
        }
        if (name == null) {
             missingField(reader, "name")
        }
        if (description == null) {
             missingField(reader, "description")
        }
        if (pricing == null) {
             missingField(reader, "pricing")
        }

        return ZenServiceProduct(
            uuid,
            service,
            name,
            description,
            pricing,
            planContents
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenServiceProduct) {
        writer.name("uuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)

        writer.name("service")
        StringAdapter.toJson(writer, customScalarAdapters, value.service)

        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("description")
        StringAdapter.toJson(writer, customScalarAdapters, value.description)

        writer.name("pricing")
        PricingAdapter.obj(true).toJson(writer, customScalarAdapters, value.pricing)

        writer.name("planContents")
        // A null planContents is written as JSON null because the list adapter is wrapped in
        // nullable().
        PlanContentAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.planContents)
    }

    private val RESPONSE_NAMES = listOf(
        "uuid",
        "service",
        "name",
        "description",
        "pricing",
        "planContents",
    )
}
