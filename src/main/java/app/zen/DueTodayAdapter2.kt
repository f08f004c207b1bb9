/*
 * Maps CartPricing to and from JSON whose one required field, dueToday, is a nested object that
 * DueTodayAdapter handles.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters

object DueTodayAdapter2 : Adapter<CartPricing> {
	private val FIELD_NAMES = listOf("dueToday")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CartPricing {
		var dueToday: CartPricing.DueToday? = null
		loop@ while (true) {
			when (reader.selectName(FIELD_NAMES)) {
				// obj(true) wraps DueTodayAdapter so the nested JSON object is entered and left
				// around its fields. The true argument turns on buffering.
				0 -> dueToday = DueTodayAdapter.obj(true).fromJson(reader, customScalarAdapters)
				else -> break@loop
			}
		}
		// If dueToday never appeared, missingField is reached here.
		return CartPricing(
			dueToday = dueToday ?: missingField(reader, "dueToday")
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CartPricing) {
		writer.name("dueToday")
		// The same buffered obj wrapper writes the nested object on output.
		DueTodayAdapter.obj(true).toJson(writer, customScalarAdapters, value.dueToday)
	}
}
