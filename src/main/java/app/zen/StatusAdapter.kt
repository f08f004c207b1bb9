/*
 * Reads and writes StatusResponse as a JSON object with one required string field, status.
 * fromJson loops over names until selectName stops matching, then builds the result.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object StatusAdapter : Adapter<StatusResponse> {
	private val FIELD_NAMES = listOf("status")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatusResponse {
		var status: String? = null
		loop@ while (true) {
			when (reader.selectName(FIELD_NAMES)) {
				0 -> status = StringAdapter.fromJson(reader, customScalarAdapters)
				else -> break@loop
			}
		}
		// A payload lacking status goes to missingField and yields no StatusResponse.
		return StatusResponse(
			status = status ?: missingField(reader, "status")
		)
	}

	/**
	 * Writes the status pair alone, without opening or closing an object.
	 */
	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatusResponse) {
		writer.name("status")
		StringAdapter.toJson(writer, customScalarAdapters, value.status)
	}
}
