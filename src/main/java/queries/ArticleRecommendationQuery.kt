/*
 * Defines an Apollo query by hand: name, id, document text, variable writing, a compiled field
 * tree and a response adapter. Apollo writes the single uuid variable through serializeVariables,
 * sends document(), and reads the reply through adapter(), whose DataAdapter fills Data with the
 * returned string. rootField restates the same selection as a CompiledField tree whose result is a
 * non-null String.
 */
package queries

import app.graphql.schema.QueryDefinitions
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.obj

/**
 * Marks one article recommendation read, by its uuid; the uuid comes back (the widget compares it).
 */
data class ArticleRecommendationQuery(
    val articleRecommendationUuid: String,
) : Query<ArticleRecommendationQuery.Data> {
    override fun name(): String = "ArticleRecommendation"

    override fun id(): String = "article-recommendation"

    /**
     * The backslash keeps $ literal in Kotlin. The variable name must match the one in
     * serializeVariables and the CompiledVariable.
     */
    override fun document(): String =
        "query ArticleRecommendation(\$articleRecommendationUuid: UUID!) { articleRecommendation(articleRecommendationUuid: \$articleRecommendationUuid) }"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        writer.name("articleRecommendationUuid")
        StringAdapter.toJson(writer, customScalarAdapters, articleRecommendationUuid)
    }

    /**
     * obj() wraps DataAdapter so that the surrounding JSON object is opened and closed around it.
     */
    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryDefinitions.operationType)
        .selections(
            listOf(
                CompiledField.Builder("articleRecommendation", StringScalar.stringScalar.notNull())
                    .arguments(
                        listOf(
                            CompiledArgument.Builder(CompiledArgumentDefinition.Builder("articleRecommendationUuid").build())
                                .value(CompiledVariable("articleRecommendationUuid"))
                                .build()
                        )
                    )
                    .build()
            )
        )
        .build()

    data class Data(
        val articleRecommendation: String,
    ) : Query.Data

    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES = listOf("articleRecommendation")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var articleRecommendation: String? = null
            while (true) {
                // selectName gives the position of the next key within RESPONSE_NAMES, and any
                // result other than 0 ends the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> articleRecommendation = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // missingField returns Nothing, so a reply without the field throws here and the value
            // is smart-cast to non-null below.
            if (articleRecommendation == null) missingField(reader, "articleRecommendation")
            return Data(articleRecommendation = articleRecommendation)
        }

        /**
         * Writes the same single key that fromJson reads, so the two round-trip.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("articleRecommendation")
            StringAdapter.toJson(writer, customScalarAdapters, value.articleRecommendation)
        }
    }
}
