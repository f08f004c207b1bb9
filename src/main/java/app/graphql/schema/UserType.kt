/*
 * Exposes one shared ObjectType descriptor named User; the builder sets nothing beyond its name.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class UserType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("User").build()
  }
}
