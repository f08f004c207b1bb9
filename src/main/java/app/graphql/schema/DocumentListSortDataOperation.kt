/*
 * Holds one shared Apollo ObjectType descriptor named DocumentListSortData, built once without key
 * fields.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

class DocumentListSortDataOperation {
  companion object {
    public val operationType: ObjectType = ObjectType.Builder("DocumentListSortData").build()
  }
}
