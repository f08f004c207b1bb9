/*
 * Reads and writes a Faq of ZenProductItem: __typename plus a value that QuestionAnswerAdapter
 * builds from the same JSON object. fromJson finds __typename in a first pass over the object,
 * rewinds, and hands the whole object to QuestionAnswerAdapter. toJson writes __typename and then
 * lets QuestionAnswerAdapter add its fields to the same object.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object ZenMonthAdapter : Adapter<ZenProductItem.Faq> {

    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenProductItem.Faq
    {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Go back to the start of the object so the fragment adapter reads it as a whole
        reader.rewind()
        val faq = QuestionAnswerAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename raises an error through missingField even after
        // QuestionAnswerAdapter has already parsed the object.
        return ZenProductItem.Faq(
            __typename = __typename ?: missingField(reader, "__typename"),
            zenProductFaq = faq,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenProductItem.Faq) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        QuestionAnswerAdapter.toJson(writer, customScalarAdapters, value.zenProductFaq)
    }
}
