/*
 * Holds one shared Apollo ObjectType descriptor named DocumentUrl, built without key fields.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

class DocumentUrlOperation {
  companion object {
    public val operationType: ObjectType = ObjectType.Builder("DocumentUrl").build()
  }
}
