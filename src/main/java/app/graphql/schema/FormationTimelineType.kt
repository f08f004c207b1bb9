/*
 * Exposes one shared ObjectType descriptor named FormationTimeline; the builder sets nothing
 * beyond its name.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class FormationTimelineType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("FormationTimeline").build()
  }
}
