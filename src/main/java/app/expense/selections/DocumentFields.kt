/*
 * Builds the compiled selection tree for one document from flat scalar and enum fields plus a
 * nested details list. Each details item is matched to the DocumentDetail fragment by its
 * __typename. The private detail list feeds only into the public fields list, so it is a building
 * block and not a separate shape. Nullability follows each field type: updatedAt, lastReadAt,
 * thumbnailUrl and isPurchased are the only nullable fields here.
 */
package app.expense.selections

import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.apollo.type.DocumentType
import app.graphql.schema.BooleanScalar
import app.graphql.schema.DateSchema
import app.graphql.schema.DocumentDetailSchema
import app.graphql.schema.StringScalar
import app.graphql.schema.UrlScalar
import app.graphql.schema.UuidScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

// Compiled selections for a single document.
object DocumentFields {
    /**
     * Selects __typename beside the inline fragment so each details item can be checked against
     * the DocumentDetail type condition; the fragment's own fields come from LabelValueSelections.
     * It is declared above fields because object properties initialize top to bottom and fields
     * reads this value.
     */
    private val documentDetailFields = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("DocumentDetail", listOf("DocumentDetail"))
            .selections(LabelValueSelections.selections)
            .build(),
    )

    /**
     * details is typed as a non-null list of non-null items ([DocumentDetail!]!). __typename is
     * selected here and again inside each detail item, because every object level needs its own.
     */
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder("documentUuid", UuidScalar.type.notNull()).build(),
        CompiledField.Builder("fileName", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("type", DocumentType.type.notNull()).build(),
        CompiledField.Builder("category", DocumentCategory.type.notNull()).build(),
        CompiledField.Builder("createdAt", DateSchema.schema.notNull()).build(),
        CompiledField.Builder("updatedAt", DateSchema.schema).build(),
        CompiledField.Builder("lastReadAt", DateSchema.schema).build(),
        CompiledField.Builder("isBookmarked", BooleanScalar.booleanScalar.notNull()).build(),
        CompiledField.Builder("thumbnailUrl", UrlScalar.type).build(),
        CompiledField.Builder("isPurchased", BooleanScalar.booleanScalar).build(),
        CompiledField.Builder(
            "details",
            DocumentDetailSchema.schema.notNull().list().notNull(),
        )
            .selections(documentDetailFields)
            .build(),
        CompiledField.Builder("title", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("description", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
    )
}
