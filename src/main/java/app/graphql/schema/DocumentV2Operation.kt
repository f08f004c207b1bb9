/*
 * Holds the Apollo ObjectType descriptor for DocumentV2, whose normalized-cache identity comes
 * from its documentUuid field.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

class DocumentV2Operation {
  companion object {
    public val operationType: ObjectType =
        ObjectType.Builder("DocumentV2").keyFields(listOf("documentUuid")).build()
  }
}
