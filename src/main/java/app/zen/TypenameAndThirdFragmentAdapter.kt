/*
 * Reads a ZenExpense.SuggestedTypeInfo from one JSON object in two passes. The first pass keeps
 * __typename. After a rewind, ExpenseTypeLabelAdapter reads the same fields into the type info
 * fragment. toJson writes both into a single flat object.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object TypenameAndThirdFragmentAdapter : Adapter<ZenExpense.SuggestedTypeInfo> {
	private val FIELD_NAMES = listOf("__typename")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenExpense.SuggestedTypeInfo {
		var typename: String? = null
		loop@ while (true) {
			when (reader.selectName(FIELD_NAMES)) {
				0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
				else -> break@loop
			}
		}
		// Read the same object again for the fragment's fields
		reader.rewind()
		// This step needs a reader that supports rewind, so that ExpenseTypeLabelAdapter reads the
		// object from its first field again.
		val fragment = ExpenseTypeLabelAdapter.fromJson(reader, customScalarAdapters)
		// __typename is validated after the fragment parse, so an object lacking __typename is
		// fully read before missingField is reached.
		return ZenExpense.SuggestedTypeInfo(
			__typename = typename ?: missingField(reader, "__typename"),
			zenExpenseTypeInfo = fragment
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenExpense.SuggestedTypeInfo) {
		writer.name("__typename")
		StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
		// ExpenseTypeLabelAdapter writes its fields directly after __typename, into the same
		// object and not a nested one.
		ExpenseTypeLabelAdapter.toJson(writer, customScalarAdapters, value.zenExpenseTypeInfo)
	}
}
