/*
 * Holds one shared Apollo ObjectType descriptor named ServiceProductContent, built without key
 * fields.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

class ServiceProductContentOperation {
  companion object {
    public val operationType: ObjectType = ObjectType.Builder("ServiceProductContent").build()
  }
}
