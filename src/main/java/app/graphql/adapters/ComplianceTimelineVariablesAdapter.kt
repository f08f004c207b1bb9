package app.graphql.adapters

import app.adapters.ComplianceTimelineFilterInputAdapter
import app.adapters.PageInputAdapter
import app.graphql.C_2
import app.graphql.Y_2
import app.graphql.b_2
import app.graphql.operations.ComplianceTimelineQuery
import r3.d_2

public object ComplianceTimelineVariablesAdapter {
  public fun writeVariables(
    writer: d_2,
    `value`: ComplianceTimelineQuery,
    customScalarAdapters: C_2,
    withDefaultValues: Boolean,
  ) {
    writer.x("businessEntityUuid")
    b_2.a.a(writer, customScalarAdapters, value.businessEntityUuid)
    // cursorPage is written only when it is a Y_2.c_2; otherwise the key is left out entirely.
    if (value.cursorPage is Y_2.c_2<*>) {
      writer.x("cursorPage")
      b_2.e(b_2.b(b_2.c(PageInputAdapter)))
          .a(writer, customScalarAdapters, value.cursorPage)
    }
    // complianceTimelineFilter is always written.
    writer.x("complianceTimelineFilter")
    b_2.c(ComplianceTimelineFilterInputAdapter).a(writer, customScalarAdapters,
        value.complianceTimelineFilter)
  }
}
