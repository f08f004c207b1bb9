/*
 * Holds one shared Apollo ObjectType descriptor named DocumentTypeFilter, built without key
 * fields.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

class DocumentTypeFilterOperation {
  companion object {
    public val operationType: ObjectType = ObjectType.Builder("DocumentTypeFilter").build()
  }
}
