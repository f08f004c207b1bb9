/*
 * Builds PriceList.Product by reading one JSON object twice. The first pass picks out __typename.
 * Then, after a rewind, ServiceAdapter reads the object's fields into the service product
 * fragment.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object ProductAdapter : Adapter<PriceList.Product> {
	private val FIELD_NAMES = listOf("__typename")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PriceList.Product {
		var typename: String? = null
		loop@ while (true) {
			when (reader.selectName(FIELD_NAMES)) {
				0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
				else -> break@loop
			}
		}
		// Read the same object again for the fragment's fields
		reader.rewind()
		// This step needs a reader that supports rewind, so that ServiceAdapter starts again from
		// the object's first field.
		val fragment = ServiceAdapter.fromJson(reader, customScalarAdapters)
		// __typename is checked only after the fragment has been read, so an absent __typename
		// fails after ServiceAdapter has already gone through the object.
		return PriceList.Product(
			__typename = typename ?: missingField(reader, "__typename"),
			zenServiceProduct = fragment
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PriceList.Product) {
		writer.name("__typename")
		StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
		// ServiceAdapter writes into the same object right after __typename, because no nested
		// object is opened.
		ServiceAdapter.toJson(writer, customScalarAdapters, value.zenServiceProduct)
	}
}
