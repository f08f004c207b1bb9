/*
 * Maps a user JSON object to and from ZenUser. The fields uuid, email and identityHash are plain
 * strings and required. The fields createdAt and updatedAt are an OffsetDateTime custom scalar,
 * looked up at call time in the CustomScalarAdapters registry under DateSchema.schema and wrapped
 * as nullable. fromJson fills one local per field in whatever order the keys arrive, then checks
 * only the required ones. toJson always writes all five names, emitting JSON null for absent
 * dates.
 */
package app.zen

import app.graphql.schema.DateSchema
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import java.time.OffsetDateTime
import com.apollographql.apollo.api.CustomScalarAdapters

object IdentityInfoAdapter : Adapter<ZenUser> {
    /**
     * The indices 0 to 4 in fromJson follow this order; reordering the list without updating the
     * when would assign values to the wrong fields.
     */
    private val fieldNames = listOf("uuid", "email", "createdAt", "updatedAt", "identityHash")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenUser {
        var uuid: String? = null
        var email: String? = null
        var createdAt: OffsetDateTime? = null
        var updatedAt: OffsetDateTime? = null
        // This holds the "identityHash" key; the differing local name has no effect on the JSON.
        var zenUserIdentityHash: String? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> email = StringAdapter.fromJson(reader, customScalarAdapters)
                // The scalar adapter comes from the registry passed in, so a client that registers
                // no adapter for DateSchema.schema cannot parse this field.
                2 -> createdAt =
                    customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateSchema.schema).nullable().fromJson(reader, customScalarAdapters)

                3 -> updatedAt =
                    customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateSchema.schema).nullable().fromJson(reader, customScalarAdapters)

                4 -> zenUserIdentityHash = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // There is no check for createdAt or updatedAt, so a missing date key simply leaves that
        // field null rather than failing.
        if (uuid == null) missingField(reader, "uuid")
        if (email == null) missingField(reader, "email")
        if (zenUserIdentityHash == null) missingField(
            reader,
            "identityHash",
        )

        return ZenUser(
            uuid = uuid,
            email = email,
            createdAt = createdAt,
            updatedAt = updatedAt,
            identityHash = zenUserIdentityHash,
        )
    }

    /**
     * The date fields go through the same nullable registry adapter, so a null createdAt is
     * written as a JSON null, not skipped.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenUser) {
        writer.name("uuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
        writer.name("email")
        StringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("createdAt")
        customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateSchema.schema).nullable()
            .toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("updatedAt")
        customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateSchema.schema).nullable()
            .toJson(writer, customScalarAdapters, value.updatedAt)
        writer.name("identityHash")
        StringAdapter.toJson(writer, customScalarAdapters, value.identityHash)
    }
}
