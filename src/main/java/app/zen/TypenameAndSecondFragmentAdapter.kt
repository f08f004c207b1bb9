/*
 * Reads a ZenExpense.SalesTax by scanning one JSON object for __typename, rewinding, and letting
 * ZenMoneyAdapter read the same object into the money fragment. toJson writes __typename and then
 * the fragment's fields side by side.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object TypenameAndSecondFragmentAdapter : Adapter<ZenExpense.SalesTax> {
	private val FIELD_NAMES = listOf("__typename")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenExpense.SalesTax {
		var typename: String? = null
		loop@ while (true) {
			when (reader.selectName(FIELD_NAMES)) {
				0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
				else -> break@loop
			}
		}
		// Read the same object again for the fragment's fields
		reader.rewind()
		// This relies on the reader supporting rewind, so that ZenMoneyAdapter starts from the
		// first field of the same object.
		val fragment = ZenMoneyAdapter.fromJson(reader, customScalarAdapters)
		// The missing-__typename check runs only after ZenMoneyAdapter has consumed the object.
		return ZenExpense.SalesTax(
			__typename = typename ?: missingField(reader, "__typename"),
			zenMoney = fragment
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenExpense.SalesTax) {
		writer.name("__typename")
		StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
		// ZenMoneyAdapter's output lands in the same object as __typename, since no nested object
		// is opened.
		ZenMoneyAdapter.toJson(writer, customScalarAdapters, value.zenMoney)
	}
}
