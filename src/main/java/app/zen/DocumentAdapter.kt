/*
 * Converts one document between its JSON object form and ZenDocument, in both directions. fromJson
 * reads each key it knows into a nullable local, using the key's position in RESPONSE_NAMES to
 * pick the branch. It then checks the required fields and builds the object. toJson writes the
 * same fourteen keys back in list order. The three timestamps go through the adapter that
 * customScalarAdapters returns for DateSchema.schema. The details list goes through
 * LabelledItemAdapter.
 */
package app.zen

import app.adapters.DocumentCategoryAdapter
import app.adapters.DocumentTypeAdapter
import app.graphql.schema.DateSchema
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.apollo.type.DocumentType
import java.time.OffsetDateTime
import com.apollographql.apollo.api.CustomScalarAdapters

/**
 * Maps the ZenDocument fields one to one in both directions.
 */
object DocumentAdapter : Adapter<ZenDocument> {
  /**
   * @param reader The reader from which to deserialize
   * @param customScalarAdapters The adapters for custom scalars
   *
   * @return a [ZenDocument] read from [reader]
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenDocument {
    // Every field starts null, so after the loop a null required field means its key was never
    // read. For updatedAt, lastReadAt, thumbnailUrl and isPurchased, null can also come from a
    // JSON null.
    var documentUuid: String? = null
    var fileName: String? = null
    var type: DocumentType? = null
    var category: DocumentCategory? = null
    var createdAt: OffsetDateTime? = null
    var updatedAt: OffsetDateTime? = null
    var lastReadAt: OffsetDateTime? = null
    var isBookmarked: Boolean? = null
    var thumbnailUrl: String? = null
    var isPurchased: Boolean? = null
    var details: List<ZenDocument.Detail>? = null
    var title: String? = null
    var description: String? = null
    var typename: String? = null

    // selectName takes keys in whatever order the JSON has them and returns their index in
    // RESPONSE_NAMES. For example, an object that starts with "title" and then "documentUuid"
    // yields 11 and then 0. Any result without a branch ends the loop.
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> documentUuid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> fileName = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> type = DocumentTypeAdapter.fromJson(reader, customScalarAdapters)
        3 -> category = DocumentCategoryAdapter.fromJson(reader, customScalarAdapters)
        // The date adapter is looked up in customScalarAdapters, so it must be registered for
        // DateSchema.schema. createdAt uses it as is. updatedAt and lastReadAt wrap it in
        // nullable(), so a JSON null becomes a null timestamp.
        4 -> createdAt = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateSchema.schema).fromJson(reader, customScalarAdapters)
        5 -> updatedAt = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateSchema.schema).nullable().fromJson(reader, customScalarAdapters)
        6 -> lastReadAt = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateSchema.schema).nullable().fromJson(reader, customScalarAdapters)
        7 -> isBookmarked = BooleanAdapter.fromJson(reader, customScalarAdapters)
        8 -> thumbnailUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> isPurchased = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) has LabelledItemAdapter read each array element as an object, and list()
        // applies that across the JSON array.
        10 -> details = LabelledItemAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        11 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        12 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
        13 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Checks run in this fixed order, so when several keys are missing the error names the first
    // one here. For example, documentUuid is reported before title. The four optional fields are
    // not checked and reach ZenDocument as null.
    if (documentUuid == null) throw missingField(reader, "documentUuid")
    if (fileName == null) throw missingField(reader, "fileName")
    if (type == null) throw missingField(reader, "type")
    if (category == null) throw missingField(reader, "category")
    if (createdAt == null) throw missingField(reader, "createdAt")
    if (isBookmarked == null) throw missingField(reader, "isBookmarked")
    if (details == null) throw missingField(reader, "details")
    if (title == null) throw missingField(reader, "title")
    if (description == null) throw missingField(reader, "description")
    // The local is called typename, but the error gives the JSON key __typename.
    if (typename == null) throw missingField(reader, "__typename")

    // After the checks, Kotlin smart casts let each required local pass as non-null.
    return ZenDocument(
      documentUuid = documentUuid,
      fileName = fileName,
      type = type,
      category = category,
      createdAt = createdAt,
      updatedAt = updatedAt,
      lastReadAt = lastReadAt,
      isBookmarked = isBookmarked,
      thumbnailUrl = thumbnailUrl,
      isPurchased = isPurchased,
      details = details,
      title = title,
      description = description,
      __typename = typename
    )
  }
  /**
   * Encode the Data containing [value] to [writer]
   *
   * @param writer  The [JsonWriter] to encode data to
   * @param customScalarAdapters The adapters for custom scalars
   * @param value the value to encode
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenDocument) {
    // Writes only name/value pairs, with no beginObject or endObject, so the caller must have
    // opened the object. Every key is always written. Optional fields use nullable adapters, which
    // emit null rather than dropping the key.
    writer.name("documentUuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.documentUuid)
    writer.name("fileName")
    StringAdapter.toJson(writer, customScalarAdapters, value.fileName)
    writer.name("type")
    DocumentTypeAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("category")
    DocumentCategoryAdapter.toJson(writer, customScalarAdapters, value.category)
    writer.name("createdAt")
    // createdAt uses the same registered date adapter without nullable(), matching its required
    // check in fromJson.
    customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateSchema.schema).toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("updatedAt")
    customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateSchema.schema).nullable().toJson(writer, customScalarAdapters, value.updatedAt)
    writer.name("lastReadAt")
    customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateSchema.schema).nullable().toJson(writer, customScalarAdapters, value.lastReadAt)
    writer.name("isBookmarked")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isBookmarked)
    writer.name("thumbnailUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnailUrl)
    writer.name("isPurchased")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPurchased)
    writer.name("details")
    // Must mirror the read on the details branch so that a written list reads back the same way.
    LabelledItemAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.details)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("description")
    StringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
  }

  /**
   * Each name's index is its branch number in fromJson. Reordering or inserting an entry without
   * renumbering the branches would store values in the wrong fields.
   */
  private val RESPONSE_NAMES = listOf(
    "documentUuid",
    "fileName",
    "type",
    "category",
    "createdAt",
    "updatedAt",
    "lastReadAt",
    "isBookmarked",
    "thumbnailUrl",
    "isPurchased",
    "details",
    "title",
    "description",
    "__typename"
  )
}
