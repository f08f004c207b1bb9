/*
 * Reads and writes SubmitPlaidTokenResponse as JSON with one required string, counterpartyId.
 * fromJson loops over field names until selectName stops returning 0, then builds the response.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object CounterpartyIdAdapter : Adapter<SubmitPlaidTokenResponse> {
	private val FIELD_NAMES = listOf("counterpartyId")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitPlaidTokenResponse {
		var counterpartyId: String? = null
		loop@ while (true) {
			when (reader.selectName(FIELD_NAMES)) {
				0 -> counterpartyId = StringAdapter.fromJson(reader, customScalarAdapters)
				else -> break@loop
			}
		}
		// A reply without counterpartyId goes to missingField and produces no response object.
		return SubmitPlaidTokenResponse(
			counterpartyId = counterpartyId ?: missingField(reader, "counterpartyId")
		)
	}

	/**
	 * Writes only the one name and its value. Nothing here opens or closes the enclosing object.
	 */
	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitPlaidTokenResponse) {
		writer.name("counterpartyId")
		StringAdapter.toJson(writer, customScalarAdapters, value.counterpartyId)
	}
}
