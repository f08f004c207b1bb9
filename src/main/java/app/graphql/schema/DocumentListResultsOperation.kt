/*
 * Holds one shared Apollo ObjectType descriptor named DocumentListResults, built without key
 * fields.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

class DocumentListResultsOperation {
  companion object {
    public val operationType: ObjectType = ObjectType.Builder("DocumentListResults").build()
  }
}
