/*
 * Maps a JSON object with required "answer" and "question" strings to and from ZenProductFaq,
 * reading keys in any order and failing through missingField when either one is absent.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object QuestionAnswerAdapter : Adapter<ZenProductFaq> {
    /**
     * Index 0 is answer and index 1 is question; the when in fromJson depends on this order.
     */
    private val fieldNames = listOf("answer", "question")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenProductFaq {
        var answer: String? = null
        var question: String? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> answer = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> question = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // missingField throws, which is what lets answer and question be passed as non-null below.
        if (answer == null) {
            missingField(reader, "answer")
        }
        if (question == null) {
            missingField(reader, "question")
        }

        return ZenProductFaq(
            answer = answer,
            question = question,
        )
    }

    /**
     * Writes answer before question, with no enclosing braces, so the caller must open and close
     * the object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenProductFaq) {
        writer.name("answer")
        StringAdapter.toJson(writer, customScalarAdapters, value.answer)
        writer.name("question")
        StringAdapter.toJson(writer, customScalarAdapters, value.question)
    }
}
