/*
 * Holds one shared Apollo ObjectType descriptor named ServiceProduct, built without key fields.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

class ServiceProductOperation {
  companion object {
    public val operationType: ObjectType = ObjectType.Builder("ServiceProduct").build()
  }
}
