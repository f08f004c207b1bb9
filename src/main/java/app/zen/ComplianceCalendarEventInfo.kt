/*
 * Holds the display fields of a compliance calendar event as fragment data; only subtitle may be
 * null, and toString lists every field.
 */
package app.zen
import com.apollographql.apollo.api.Fragment

data class ComplianceCalendarEventInfo (
  val title: String,
  val subtitle: String?,
  val icon: String,
  val description: String,
  val typeLabel: String,
  val typeColor: String,
) : Fragment.Data {
  override fun toString(): String =
      "ZenComplianceCalendarEventInfo(title=$title, subtitle=$subtitle, icon=$icon, description=$description" +
          ", typeLabel=$typeLabel, typeColor=$typeColor)"
}
