package app.graphql.schema

import app.graphql.V_2

public class TimelineEventType {
  public companion object {
    /**
     * Built once and shared; keep the literal identical to the schema's type name.
     */
    public val type: V_2 = V_2.a_2("TimelineEvent").a()
  }
}
