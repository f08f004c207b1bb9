/*
 * Holds one shared Apollo ObjectType descriptor named SortData, built without key fields.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

class SortDataOperation {
  companion object {
    public val operationType: ObjectType = ObjectType.Builder("SortData").build()
  }
}
