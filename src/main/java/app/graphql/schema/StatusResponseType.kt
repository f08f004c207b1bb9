/*
 * Exposes one shared ObjectType descriptor named StatusResponse; the builder sets nothing beyond
 * its name.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class StatusResponseType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("StatusResponse").build()
  }
}
