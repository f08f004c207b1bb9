/*
 * Reads and writes the top-level Data of CalsaNexQuery, whose single field calsaNex is handed to
 * CalsaNexAdapter2.
 */
package app.graphql.adapters

import app.graphql.operations.CalsaNexQuery
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object CalsaNexWrapperAdapter : Adapter<CalsaNexQuery.Data> {
  private val RESPONSE_NAMES = listOf("calsaNex")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalsaNexQuery.Data {
    var calsaNex: CalsaNexQuery.CalsaNex? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the nested object so CalsaNexAdapter2 can rewind inside it. Unlike the
        // fields in FormationDataAdapter, this one is not wrapped in nullable().
        0 -> calsaNex = CalsaNexAdapter2.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent calsaNex goes to missingField before Data is built.
    if (calsaNex == null) missingField(reader, "calsaNex")
    return CalsaNexQuery.Data(calsaNex)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalsaNexQuery.Data) {
    writer.name("calsaNex")
    // The obj wrapper opens and closes the nested object around the fields that CalsaNexAdapter2
    // writes.
    CalsaNexAdapter2.obj(true).toJson(writer, customScalarAdapters, value.calsaNex)
  }
}
