/*
 * Holds one shared Apollo ObjectType descriptor for the type ComplianceCalendarEventInfo.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

class ComplianceCalendarEventInfoType {
  companion object {
    val type: ObjectType = ObjectType.Builder("ComplianceCalendarEventInfo").build()
  }
}
