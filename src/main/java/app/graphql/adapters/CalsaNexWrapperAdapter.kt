package app.graphql.adapters

import app.graphql.ReaderErrors
import app.graphql.ResponseAdapter
import app.graphql.operations.CalsaNexQuery
import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.b_2
import r3.d_2

object CalsaNexWrapperAdapter : ResponseAdapter<CalsaNexQuery.Data> {
  /**
   * The only field read; any other selectName result ends the loop, and a repeat overwrites the
   * earlier value.
   */
  private val RESPONSE_NAMES = listOf("calsaNex")

  override fun fromJson(reader: JsonReader, customScalarAdapters: C_2): CalsaNexQuery.Data {
    var calsaNex: CalsaNexQuery.CalsaNex? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> calsaNex = b_2.c(CalsaNexAdapter2, true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent calsaNex goes to ReaderErrors.missingField before Data is built.
    if (calsaNex == null) ReaderErrors.missingField(reader, "calsaNex")
    return CalsaNexQuery.Data(calsaNex)
  }

  override fun toJson(writer: d_2, customScalarAdapters: C_2, value: CalsaNexQuery.Data) {
    writer.x("calsaNex")
    b_2.c(CalsaNexAdapter2, true).toJson(writer, customScalarAdapters, value.calsaNex)
  }
}
