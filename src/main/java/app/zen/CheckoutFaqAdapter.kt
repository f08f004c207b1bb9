/*
 * Converts CheckoutFaq to and from GraphQL JSON. fromJson collects the fields by name in whatever
 * order they arrive, then builds the value. toJson writes the three fields back in a fixed order.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object CheckoutFaqAdapter : Adapter<CheckoutFaq> {
	/**
	 * The order matters: selectName returns an index into this list, and the when branches below
	 * match on 0, 1 and 2.
	 */
	private val FIELD_NAMES = listOf("question", "answer", "footnote")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckoutFaq {
		var question: String? = null
		var answer: String? = null
		var footnote: String? = null
		// Keeps reading until selectName returns an index outside 0..2, which ends the field scan.
		loop@ while (true) {
			when (reader.selectName(FIELD_NAMES)) {
				0 -> question = StringAdapter.fromJson(reader, customScalarAdapters)
				1 -> answer = StringAdapter.fromJson(reader, customScalarAdapters)
				2 -> footnote = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				else -> break@loop
			}
		}
		// question and answer are required. For {"question":"Q"}, answer stays null and
		// missingField is reached. A footnote that is absent or JSON null stays null.
		return CheckoutFaq(
			question = question ?: missingField(reader, "question"),
			answer = answer ?: missingField(reader, "answer"),
			footnote = footnote
		)
	}

	/**
	 * Writes only name/value pairs and never opens or closes an object itself.
	 */
	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckoutFaq) {
		writer.name("question")
		StringAdapter.toJson(writer, customScalarAdapters, value.question)
		writer.name("answer")
		StringAdapter.toJson(writer, customScalarAdapters, value.answer)
		writer.name("footnote")
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.footnote)
	}
}
