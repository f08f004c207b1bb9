/*
 * Exposes one shared ObjectType descriptor named TimelineEvent; the builder sets nothing beyond
 * its name.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class TimelineEventType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("TimelineEvent").build()
  }
}
