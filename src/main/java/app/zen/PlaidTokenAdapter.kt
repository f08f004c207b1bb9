/*
 * Reads and writes PlaidTokenResponse as a JSON object with a single required string named token.
 * fromJson scans field names until selectName no longer returns 0, then builds the response.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object PlaidTokenAdapter : Adapter<PlaidTokenResponse> {
	private val FIELD_NAMES = listOf("token")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaidTokenResponse {
		var token: String? = null
		loop@ while (true) {
			when (reader.selectName(FIELD_NAMES)) {
				0 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
				else -> break@loop
			}
		}
		// If no token field was read, missingField is reached instead of building a response.
		return PlaidTokenResponse(
			token = token ?: missingField(reader, "token")
		)
	}

	/**
	 * Emits the token pair only and leaves the enclosing object to whoever called it.
	 */
	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaidTokenResponse) {
		writer.name("token")
		StringAdapter.toJson(writer, customScalarAdapters, value.token)
	}
}
