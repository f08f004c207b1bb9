package app.graphql.schema

import app.graphql.V_2

public class FormationTimelineType {
  public companion object {
    /**
     * Literal names the schema type; renaming the Kotlin class does not change it.
     */
    public val type: V_2 = V_2.a_2("FormationTimeline").a()
  }
}
