/*
 * Exposes one shared ObjectType descriptor named Templates; the builder sets nothing beyond its
 * name.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class TemplatesType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Templates").build()
  }
}
