/*
 * Maps ZenServicePricing to and from JSON. It holds four required scalars (servicePricingUuid,
 * interval, contractInterval, price) and an optional list of fee objects. fromJson gathers values
 * by key, in any order, into nullable locals. It then checks the required ones in a fixed sequence
 * before building the object. toJson writes all five keys in declared order.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters

object ServicePricingAdapter : Adapter<ZenServicePricing> {
    /**
     * Each position in this list is the branch number in fromJson, so reordering it means
     * renumbering the when cases.
     */
    private val FIELD_NAMES = listOf("servicePricingUuid", "interval", "contractInterval", "price", "fees")
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenServicePricing {
        var servicePricingUUID: String? = null
        var interval: String? = null
        var contractInterval: String? = null
        var price: Double? = null
        var fees: List<ZenServicePricing.Fee>? = null
        
        loop@while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> servicePricingUUID = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> interval = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> contractInterval = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> price = DoubleAdapter.fromJson(reader, customScalarAdapters)
                // If fees is absent or null, it stays null. Otherwise each element is read by
                // TypedFeeAdapter in buffered form through obj(true).
                4 -> fees = TypedFeeAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        
        // Only the first missing required field is reported, in the order uuid, interval,
        // contractInterval, price. For example, a payload with only price and fees fails on
        // servicePricingUuid, named by its JSON key.
        if (servicePricingUUID == null) {
            missingField(reader, "servicePricingUuid")
        } else if (interval == null) {
            missingField(reader, "interval")
        } else if (contractInterval == null) {
            missingField(reader, "contractInterval")
        } else if (price == null) {
            missingField(reader, "price")
        } else {
            return ZenServicePricing(
                servicePricingUUID,
                interval,
                contractInterval,
                price,
                fees
            )
        }
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenServicePricing) {
        writer.name("servicePricingUuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.servicePricingUuid)
        
        writer.name("interval")
        StringAdapter.toJson(writer, customScalarAdapters, value.interval)
        
        writer.name("contractInterval")
        StringAdapter.toJson(writer, customScalarAdapters, value.contractInterval)
        
        writer.name("price")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.price)
        
        // fees is always written, as JSON null when value.fees is null, because the nullable
        // wrapper handles that case.
        writer.name("fees")
        TypedFeeAdapter.obj(true).list().nullable()
            .toJson(writer, customScalarAdapters, value.fees)
    }
}
