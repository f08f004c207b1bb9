package app.graphql.schema

import app.graphql.V_2

class ComplianceCalendarEventInfoType {
  companion object {
    /**
     * Created once when the companion is first used and reused afterwards.
     */
    val type: V_2 = V_2.a_2("ComplianceCalendarEventInfo").a()
  }
}
