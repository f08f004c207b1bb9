/*
 * Reads a ZenExpense.FinancialAccount in two passes over one JSON object. The first pass takes
 * __typename. After rewinding, FinancialAccountAdapter parses the same fields into the account
 * fragment. toJson reverses this and writes both parts into one object.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object TypenameAndFragmentAdapter : Adapter<ZenExpense.FinancialAccount> {
	private val FIELD_NAMES = listOf("__typename")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenExpense.FinancialAccount {
		var typename: String? = null
		loop@ while (true) {
			when (reader.selectName(FIELD_NAMES)) {
				0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
				else -> break@loop
			}
		}
		// Read the same object again for the fragment's fields
		reader.rewind()
		// The reader must support rewind here, so that FinancialAccountAdapter sees the object
		// from its start, including fields the first pass stepped past.
		val fragment = FinancialAccountAdapter.fromJson(reader, customScalarAdapters)
		// The __typename check comes after the fragment parse, so a missing __typename reaches
		// missingField only after the whole object has been read.
		return ZenExpense.FinancialAccount(
			__typename = typename ?: missingField(reader, "__typename"),
			zenExpenseFinancialAccount = fragment
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenExpense.FinancialAccount) {
		writer.name("__typename")
		StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
		// The fragment's fields follow __typename in the same JSON object, because nothing here
		// nests them.
		FinancialAccountAdapter.toJson(writer, customScalarAdapters, value.zenExpenseFinancialAccount)
	}
}
