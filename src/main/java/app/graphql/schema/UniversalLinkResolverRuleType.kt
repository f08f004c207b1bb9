/*
 * Exposes one shared ObjectType descriptor named UniversalLinkResolverRule; the builder sets
 * nothing beyond its name.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class UniversalLinkResolverRuleType {
  public companion object {
    public val type: ObjectType =
        ObjectType.Builder("UniversalLinkResolverRule").build()
  }
}
