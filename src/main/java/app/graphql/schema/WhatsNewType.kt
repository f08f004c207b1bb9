/*
 * Exposes one shared ObjectType descriptor named WhatsNew; the builder sets nothing beyond its
 * name.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class WhatsNewType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("WhatsNew").build()
  }
}
