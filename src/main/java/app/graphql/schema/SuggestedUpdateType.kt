/*
 * Exposes one shared ObjectType descriptor named SuggestedUpdate; the builder sets nothing beyond
 * its name.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class SuggestedUpdateType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("SuggestedUpdate").build()
  }
}
