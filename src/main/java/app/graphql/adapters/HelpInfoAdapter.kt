/*
 * Reads and writes the data root of HelpInfoQuery, whose single required helpInfo object is
 * delegated to HelpSectionsAdapter.
 */
package app.graphql.adapters

import app.graphql.operations.HelpInfoQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters

object HelpInfoAdapter : Adapter<HelpInfoQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "helpInfo",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HelpInfoQuery.Data {
    var helpInfo: HelpInfoQuery.HelpInfo? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Plain obj() without buffering is enough here because HelpSectionsAdapter reads its keys
        // in one pass and never rewinds. Its child sections are buffered there.
        0 -> helpInfo = HelpSectionsAdapter.obj().fromJson(reader,
            customScalarAdapters)
        else -> break@loop
      }
    }
    // missingField throws when helpInfo is absent or null, so Data is only built with a value.
    if (helpInfo == null) {
      missingField(reader, "helpInfo")
    }
    return HelpInfoQuery.Data(
      helpInfo = helpInfo
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HelpInfoQuery.Data
  ) {
    writer.name("helpInfo")
    HelpSectionsAdapter.obj().toJson(writer, customScalarAdapters, value.helpInfo)

  }
}
