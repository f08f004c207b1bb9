/*
 * Maps one JSON object to a ZenAddress and back, using the same read-then-build shape as the other
 * adapters in this package. fromJson collects the twelve keys in any order, reading address1, city
 * and country with StringAdapter and the rest with nullable string or double adapters. It then
 * fails through missingField if any of those three is absent. toJson writes all twelve names in
 * the order of RESPONSE_NAMES, even when a value is null.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object ZenAddressAdapter : Adapter<ZenAddress> {

    /**
     * selectName reports positions in this list, so branch 0 is address1 and branch 11 is phone.
     * Inserting a name anywhere but the end shifts every later branch.
     */
    private val RESPONSE_NAMES = listOf(
        "address1", "address2", "mailboxIdentifier", "city", "state", "zip", "county", "country",
        "lat", "lng", "email", "phone"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ZenAddress {
        // Each slot starts null, so after the loop a null means no value was read for that key.
        // For the optional fields, that null is passed straight through to the result.
        var address1: String? = null
        var address2: String? = null
        var mailboxIdentifier: String? = null
        var city: String? = null
        var state: String? = null
        var zip: String? = null
        var county: String? = null
        var country: String? = null
        var lat: Double? = null
        var lng: Double? = null
        var email: String? = null
        var phone: String? = null
        // The reader must already be positioned inside the object. Any selectName result outside 0
        // to 11 ends the loop, and a repeated key overwrites the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> address1 = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> address2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> mailboxIdentifier =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> city = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> zip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> county = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> country = StringAdapter.fromJson(reader, customScalarAdapters)
                // lat and lng are read independently, so one can arrive without the other, for
                // example lat 40.7 with lng null. Nothing here requires them to come as a pair.
                8 -> lat = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                9 -> lng = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                10 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                11 -> phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Arguments are checked in the order written. For example, {"city":"X","address1":"1
        // Main","zip":null} passes the address1 and city checks and then hits missingField for
        // country.
        return ZenAddress(
            address1 = address1 ?: missingField(reader, "address1"),
            address2 = address2,
            mailboxIdentifier = mailboxIdentifier,
            city = city ?: missingField(reader, "city"),
            state = state,
            zip = zip,
            county = county,
            country = country ?: missingField(reader, "country"),
            lat = lat,
            lng = lng,
            email = email,
            phone = phone
        )
    }

    /**
     * Only names and values are written, never beginObject or endObject, so the caller must open
     * and close the surrounding object.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ZenAddress
    ) {
        writer.name("address1")
        StringAdapter.toJson(writer, customScalarAdapters, value.address1)
        writer.name("address2")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.address2)
        writer.name("mailboxIdentifier")
        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.mailboxIdentifier
        )
        writer.name("city")
        StringAdapter.toJson(writer, customScalarAdapters, value.city)
        writer.name("state")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
        writer.name("zip")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.zip)
        writer.name("county")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.county)
        writer.name("country")
        StringAdapter.toJson(writer, customScalarAdapters, value.country)
        writer.name("lat")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
        writer.name("lng")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lng)
        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("phone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
    }
}
