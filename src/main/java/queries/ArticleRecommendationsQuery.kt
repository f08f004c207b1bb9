/*
 * Builds an Apollo query by hand that fetches a non-null list of article records for one business
 * entity uuid and turns each into an EducationArticleDto. The FIELDS list drives all of it: it is
 * joined into the document's selection, mapped into the compiled field tree, and its indexes tell
 * ArticleAdapter which constructor argument each JSON key fills. DataAdapter reads the outer key
 * and hands the array to ArticleAdapter through list() and obj(). Changing the order of FIELDS or
 * of the DTO's constructor without changing the other breaks both reading and writing.
 */
package queries

import app.graphql.schema.BooleanScalar
import app.graphql.schema.QueryDefinitions
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.obj
import model.EducationArticleDto

/**
 * The articles recommended to a business, for the dashboard's education widget (written from its
 * callers: the app has no document for it).
 */
data class ArticleRecommendationsQuery(
    val businessEntityUuid: String,
) : Query<ArticleRecommendationsQuery.Data> {
    override fun name(): String = "ArticleRecommendations"

    override fun id(): String = "article-recommendations"

    /**
     * With FIELDS as it stands, the selection set becomes "uuid url title articleKey imageUrl
     * description category isSeries".
     */
    override fun document(): String =
        "query ArticleRecommendations(\$businessEntityUuid: UUID!) { articleRecommendations(businessEntityUuid: \$businessEntityUuid) { ${FIELDS.joinToString(" ")} } }"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("businessEntityUuid")
        StringAdapter.toJson(writer, customScalarAdapters, businessEntityUuid)
    }

    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    /**
     * Every field is marked non-null. isSeries is the only Boolean and the rest are String,
     * matching how ArticleAdapter reads them.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryDefinitions.operationType)
        .selections(
            listOf(
                CompiledField.Builder("articleRecommendations", ObjectType.Builder("ArticleRecommendation").build().notNull().list().notNull())
                    .arguments(
                        listOf(
                            CompiledArgument.Builder(CompiledArgumentDefinition.Builder("businessEntityUuid").build())
                                .value(CompiledVariable("businessEntityUuid"))
                                .build()
                        )
                    )
                    .selections(FIELDS.map { CompiledField.Builder(it, if (it == "isSeries") BooleanScalar.booleanScalar.notNull() else StringScalar.stringScalar.notNull()).build() })
                    .build()
            )
        )
        .build()

    data class Data(
        val articleRecommendations: List<EducationArticleDto>,
    ) : Query.Data

    private companion object {
        /**
         * The order here is a contract. Indexes 0 to 6 are the seven strings in
         * EducationArticleDto's constructor order, and the last index is isSeries.
         */
        val FIELDS = listOf("uuid", "url", "title", "articleKey", "imageUrl", "description", "category", "isSeries")
    }

    private object DataAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var articles: List<EducationArticleDto>? = null
            while (true) {
                // Only index 0 is handled and any other result ends the loop. list() reads the
                // JSON array element by element.
                when (reader.selectName(listOf("articleRecommendations"))) {
                    0 -> articles = ArticleAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A reply without the key throws through missingField rather than yielding an empty
            // list.
            return Data(articles ?: missingField(reader, "articleRecommendations"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("articleRecommendations")
            ArticleAdapter.obj().list().toJson(writer, customScalarAdapters, value.articleRecommendations)
        }
    }

    private object ArticleAdapter : Adapter<EducationArticleDto> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EducationArticleDto {
            // Seven slots, one per string field; isSeries is kept apart because its type differs.
            val strings = arrayOfNulls<String>(FIELDS.size - 1)
            var isSeries: Boolean? = null
            while (true) {
                // For example, the key "category" gives index 6, so its value lands in strings[6]
                // and becomes the seventh constructor argument. The key "isSeries" gives index 7,
                // the last index.
                when (val index = reader.selectName(FIELDS)) {
                    -1 -> break
                    FIELDS.lastIndex -> isSeries = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> strings[index] = StringAdapter.fromJson(reader, customScalarAdapters)
                }
            }
            // Each missing string throws with its own field name; for example, value(4) reports
            // "imageUrl".
            val value = { i: Int -> strings[i] ?: missingField(reader, FIELDS[i]) }
            return EducationArticleDto(value(0), value(1), value(2), value(3), value(4), value(5), value(6),
                isSeries ?: missingField(reader, "isSeries"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EducationArticleDto) {
            // The list is built in FIELDS order, so index i pairs each value with FIELDS[i].
            // isSeries is written after the loop, outside it.
            listOf(value.uuid, value.url, value.title, value.articleKey, value.imageUrl, value.description, value.category)
                .forEachIndexed { i, text -> writer.name(FIELDS[i]); StringAdapter.toJson(writer, customScalarAdapters, text) }
            writer.name("isSeries")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isSeries)
        }
    }
}
