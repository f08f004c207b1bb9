/*
 * Holds one document's fields as read from a GraphQL fragment; the update and read timestamps, the
 * thumbnail and the purchase flag may be null.
 */
package app.zen

import com.apollographql.apollo.api.Fragment
import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.apollo.type.DocumentType
import java.time.OffsetDateTime

data class ZenDocument(
    val documentUuid: String,
    val fileName: String,
    val type: DocumentType,
    val category: DocumentCategory,
    val createdAt: OffsetDateTime,
    val updatedAt: OffsetDateTime?,
    val lastReadAt: OffsetDateTime?,
    val isBookmarked: Boolean,
    val thumbnailUrl: String?,
    val isPurchased: Boolean?,
    val details: List<Detail>,
    val title: String,
    val description: String,
    val __typename: String
) : Fragment.Data {
    /**
     * Each detail entry pairs its __typename with a nested label/value fragment.
     */
    data class Detail(
        val __typename: String,
        val zenDocumentDetails: ZenDocumentDetails,
    )
}
