/*
 * Converts the ZenDocumentList fragment between JSON and its model. fromJson reads the fields into
 * local variables in whatever order they come, then checks that the required ones arrived. toJson
 * writes the same five fields back in a fixed order. Neither method opens or closes the JSON
 * object, so the reader must already be inside it and the writer must have opened it.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters

/**
 * Reads and writes the ZenDocumentList fragment; results may hold null entries and templates may
 * be null.
 */
object DocumentsFragmentAdapter : Adapter<ZenDocumentList> {
  /**
   * selectName returns indexes into this list, so its order must match the when branches below.
   */
  private val RESPONSE_NAMES = listOf("pageInfo", "filterData", "results", "sortData", "templates")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenDocumentList {
    var pageInfo: ZenDocumentList.PageInfo? = null
    var filterData: ZenDocumentList.FilterData? = null
    var results: List<ZenDocumentList.Result?>? = null
    var sortData: ZenDocumentList.SortData? = null
    var templates: ZenDocumentList.Templates? = null
    // selectName skips names that are not in the list and returns -1 at the object's end, which
    // leaves the loop. A repeated name overwrites the earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> pageInfo = ZenDocumentListPageInfoAdapter.obj(true).fromJson(reader, customScalarAdapters)
        1 -> filterData = ZenDocumentListFilterDataAdapter.obj(true).fromJson(reader, customScalarAdapters)
        // The list itself is required, but any element may be null.
        2 -> results = DocumentRefAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
        3 -> sortData = TypedFragmentAdapter.obj(true).fromJson(reader, customScalarAdapters)
        // templates alone may be absent or null without failing.
        4 -> templates = TemplatesFlagAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // missingField throws for any of the four required fields still null here.
    return ZenDocumentList(
      pageInfo = pageInfo ?: missingField(reader, "pageInfo"),
      filterData = filterData ?: missingField(reader, "filterData"),
      results = results ?: missingField(reader, "results"),
      sortData = sortData ?: missingField(reader, "sortData"),
      templates = templates,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenDocumentList) {
    writer.name("pageInfo")
    ZenDocumentListPageInfoAdapter.obj(true).toJson(writer, customScalarAdapters, value.pageInfo)
    writer.name("filterData")
    ZenDocumentListFilterDataAdapter.obj(true).toJson(writer, customScalarAdapters, value.filterData)
    writer.name("results")
    DocumentRefAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.results)
    writer.name("sortData")
    TypedFragmentAdapter.obj(true).toJson(writer, customScalarAdapters, value.sortData)
    writer.name("templates")
    TemplatesFlagAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.templates)
  }
}
