/*
 * Defines by hand an Apollo query that sends a device id and receives one non-null object holding
 * a token string and an expiration time. serializeVariables writes deviceId, document() names the
 * same variable, and rootField restates the selection as a compiled tree typed IntegrityNonce.
 * Replies go through DataAdapter, which hands the inner object to TokenAdapter, where expiration
 * is parsed into an OffsetDateTime. Both adapters throw through missingField when a field is
 * absent, so Data never holds partial values.
 */
package r5

import app.graphql.schema.DateTimeSchema
import app.graphql.schema.QueryDefinitions
import app.graphql.schema.StringScalar
import app.json.OffsetDateTimeAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.obj
import java.time.OffsetDateTime

/**
 * The app integrity nonce for a device: the token to ask Play Integrity with, and when it expires.
 */
data class TokenResponse(
    val deviceId: String,
) : Query<TokenResponse.Data> {
    override fun name(): String = "TokenResponse"

    override fun id(): String = "token-response"

    /**
     * The backslash keeps $deviceId literal in Kotlin. The name must match serializeVariables and
     * the CompiledVariable in rootField.
     */
    override fun document(): String =
        "query TokenResponse(\$deviceId: String!) { token(deviceId: \$deviceId) { token expiration } }"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        writer.name("deviceId")
        StringAdapter.toJson(writer, customScalarAdapters, deviceId)
    }

    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    /**
     * Field names and non-null types here must agree with document() and the adapters. expiration
     * uses the DateTime schema scalar.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryDefinitions.operationType)
        .selections(
            listOf(
                CompiledField.Builder("token", ObjectType.Builder("IntegrityNonce").build().notNull())
                    .arguments(
                        listOf(
                            CompiledArgument.Builder(CompiledArgumentDefinition.Builder("deviceId").build())
                                .value(CompiledVariable("deviceId"))
                                .build()
                        )
                    )
                    .selections(
                        listOf(
                            CompiledField.Builder("token", StringScalar.stringScalar.notNull()).build(),
                            CompiledField.Builder("expiration", DateTimeSchema.schema.notNull()).build(),
                        )
                    )
                    .build()
            )
        )
        .build()

    data class Data(
        val token: Token,
    ) : Query.Data

    /**
     * This is the inner object. Its token property shares the outer field's name, so the string is
     * Data.token.token.
     */
    data class Token(
        val token: String,
        val expiration: OffsetDateTime,
    )

    private object DataAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var token: Token? = null
            while (true) {
                when (reader.selectName(listOf("token"))) {
                    // obj() makes TokenAdapter open and close the nested JSON object. Any other
                    // key index ends the outer loop.
                    0 -> token = TokenAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // missingField returns Nothing, so token is smart-cast to non-null on the next line.
            if (token == null) missingField(reader, "token")
            return Data(token = token)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("token")
            TokenAdapter.obj().toJson(writer, customScalarAdapters, value.token)
        }
    }

    private object TokenAdapter : Adapter<Token> {
        /**
         * Index 0 is token and index 1 is expiration, and the when branches below depend on this
         * order.
         */
        private val RESPONSE_NAMES = listOf("token", "expiration")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Token {
            var token: String? = null
            var expiration: OffsetDateTime? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
                    // expiration is converted through OffsetDateTimeAdapter, the same adapter
                    // toJson uses to write it back.
                    1 -> expiration = OffsetDateTimeAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The checks run in order, so if both fields are absent the error names token.
            if (token == null) missingField(reader, "token")
            if (expiration == null) missingField(reader, "expiration")
            return Token(token = token, expiration = expiration)
        }

        /**
         * Writes keys in RESPONSE_NAMES order, mirroring fromJson.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Token) {
            writer.name("token")
            StringAdapter.toJson(writer, customScalarAdapters, value.token)
            writer.name("expiration")
            OffsetDateTimeAdapter.toJson(writer, customScalarAdapters, value.expiration)
        }
    }
}
