/*
 * Reads and writes one detail item whose extra fields depend on its __typename. fromJson first
 * reads only __typename and type. For each of four item kinds, it then tests the typename and, on
 * a match, rewinds the reader so that kind's adapter reads the same object again. toJson writes
 * the two shared keys, then whichever kind parts are set. The reader passed in must support
 * rewind().
 */
package app.zen

import app.adapters.WhatsNewContentTypeAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.possibleTypes
import com.ixbevia.apollo.type.WhatsNewContentType
import com.apollographql.apollo.api.CustomScalarAdapters

object WhatsNewContentAdapter : Adapter<WhatsNewResponse.DetailItem> {
  /**
   * @param reader The reader from which to deserialize
   * @param customScalarAdapters The adapters for custom scalars
   *
   * @return a [WhatsNewResponse.DetailItem] read from [reader]
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhatsNewResponse.DetailItem {
    // At most one kind field gets set, because each test below accepts a single distinct typename.
    var typename: String? = null
    var type: WhatsNewContentType? = null
    var onWhatsNewHeaderItem: WhatsNewResponse.OnWhatsNewHeaderItem? = null
    var onWhatsNewTextItem: WhatsNewResponse.OnWhatsNewTextItem? = null
    var onWhatsNewImageItem: WhatsNewResponse.OnWhatsNewImageItem? = null
    var onWhatsNewFootnoteItem: WhatsNewResponse.OnWhatsNewFootnoteItem? = null
    // The first pass reads only __typename and type. The kind adapters see the full object after
    // rewind.
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> type = WhatsNewContentTypeAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing __typename throws IllegalStateException at once, because none of the kind tests
    // below can run without it.
    if (typename == null) throw IllegalStateException("__typename was not found")

    // evaluate is true only when typename equals the given name. For example, "WhatsNewTextItem"
    // fails this test and passes only the second one. Header items are read by
    // ZenProductTextAdapter.
    if (possibleTypes("WhatsNewHeaderItem").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      // rewind() returns the reader to the start of the current object, so the kind adapter can
      // read every key, including those the first loop consumed.
      reader.rewind()
      onWhatsNewHeaderItem = ZenProductTextAdapter.fromJson(reader, customScalarAdapters)
    }

    if (possibleTypes("WhatsNewTextItem").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      onWhatsNewTextItem = ZenTextAdapter.fromJson(reader, customScalarAdapters)
    }

    if (possibleTypes("WhatsNewImageItem").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      // Image items are read by ZenUrlAdapter.
      onWhatsNewImageItem = ZenUrlAdapter.fromJson(reader, customScalarAdapters)
    }

    if (possibleTypes("WhatsNewFootnoteItem").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      onWhatsNewFootnoteItem = WhatsNewFootnoteAdapter.fromJson(reader, customScalarAdapters)
    }
    // type is checked only after the kind adapters have run, so a missing-field error from one of
    // them surfaces before a missing type.
    if (type == null) throw missingField(reader, "type")

    // When the typename matches none of the four kinds, all kind fields are null and the item
    // keeps only typename and type.
    return WhatsNewResponse.DetailItem(typename, type, onWhatsNewHeaderItem, onWhatsNewTextItem, onWhatsNewImageItem, onWhatsNewFootnoteItem)
  }
  /**
   * Encode the Data containing [value] to [writer]
   *
   * @param writer  The [JsonWriter] to encode data to
   * @param customScalarAdapters The adapters for custom scalars
   * @param value the value to encode
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WhatsNewResponse.DetailItem) {
    // Kind parts are written into this same object after the two shared keys.
    // WhatsNewFootnoteAdapter, for example, writes only its "text" pair with no nesting.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("type")
    WhatsNewContentTypeAdapter.toJson(writer, customScalarAdapters, value.type)
    if (value.onWhatsNewHeaderItem != null) {
      ZenProductTextAdapter.toJson(writer, customScalarAdapters, value.onWhatsNewHeaderItem)
    }
    if (value.onWhatsNewTextItem != null) {
      ZenTextAdapter.toJson(writer, customScalarAdapters, value.onWhatsNewTextItem)
    }
    if (value.onWhatsNewImageItem != null) {
      ZenUrlAdapter.toJson(writer, customScalarAdapters, value.onWhatsNewImageItem)
    }
    if (value.onWhatsNewFootnoteItem != null) {
      WhatsNewFootnoteAdapter.toJson(writer, customScalarAdapters, value.onWhatsNewFootnoteItem)
    }
  }

  /**
   * Index 0 and index 1 match the two branches of the first read loop.
   */
  private val RESPONSE_NAMES = listOf("__typename", "type")
}
