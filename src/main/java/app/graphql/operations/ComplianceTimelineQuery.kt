/*
 * Wraps the ComplianceTimeline GraphQL query, which fetches calendar events for a business entity,
 * filtered by ComplianceTimelineFilterInput and optionally paged by a cursor.
 * ComplianceTimelineVariablesAdapter writes the three constructor values as variables, and
 * ComplianceTimelineFieldAdapter reads the reply into Data. rootField() gives the client the
 * compiled selections kept under app.graphql.queries. The parsed result nests as Data, then
 * ComplianceTimeline, then a CalendarEventsConnection whose edges each carry one calendar event
 * node.
 */
package app.graphql.operations

import com.apollographql.apollo.api.CompiledField
import app.graphql.adapters.ComplianceTimelineFieldAdapter
import app.graphql.adapters.ComplianceTimelineVariablesAdapter
import app.graphql.schema.ComplianceTimelineFilterInput
import app.graphql.schema.CursorPaginationInput
import app.graphql.schema.QueryDefinitions
import app.zen.CalendarEventsConnection
import java.io.IOException
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * This class shares its simple name with app.graphql.queries.ComplianceTimelineQuery, which is why
 * rootField() spells that one out with its full package.
 */
data class ComplianceTimelineQuery(
  val businessEntityUuid: String,
  val cursorPage: Optional<CursorPaginationInput?>,
  val complianceTimelineFilter: ComplianceTimelineFilterInput,
) : Query<ComplianceTimelineQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    ComplianceTimelineVariablesAdapter.writeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> =
      ComplianceTimelineFieldAdapter.obj()

  // Root "data" field of the operation, typed on the schema's query type.
  override fun rootField(): CompiledField =
      CompiledField.Builder("data",
          QueryDefinitions.operationType).selections(app.graphql.queries.ComplianceTimelineQuery.selections).build()

  data class Data(
    val complianceTimeline: ComplianceTimeline,
  ) : Query.Data

  /**
   * __typename holds the type name the server reports for the connection.
   * zenCalendarEventsCursorPageConnection holds the ZenCalendarEventsCursorPageConnection
   * fragment: edges, each with a node carrying the event uuid, category, timing fields and nested
   * ComplianceCalendarEventInfo display fields.
   */
  data class ComplianceTimeline(
    val __typename: String,
    val zenCalendarEventsCursorPageConnection: CalendarEventsConnection,
  )

  companion object {
    val OPERATION_ID: String =
        "5ad05077bebde6526c76ace2aa524dec18c206e99b5e06b60a73bc0ad2c27b85"

    val OPERATION_NAME: String = "ComplianceTimeline"

    /**
     * Each fragment is defined once after the operation and spread by name. ZenCalendarEventEdge
     * selects node uuid a second time beside the ZenCalendarEvent spread, and GraphQL merges the
     * two into one field.
     */
    val OPERATION_DOCUMENT: String
      get() = "query ComplianceTimeline(\$businessEntityUuid: UUID!, \$cursorPage: CursorPaginationInput, \$complianceTimelineFilter: ComplianceTimelineFilterInput!) { complianceTimeline(businessEntityUuid: \$businessEntityUuid, cursorPage: \$cursorPage, filter: \$complianceTimelineFilter) { __typename ...ZenCalendarEventsCursorPageConnection } }  fragment ZenComplianceCalendarEventInfo on ComplianceCalendarEventInfo { title subtitle icon description typeLabel typeColor }  fragment ZenCalendarEvent on CalendarEvent { uuid businessEntityUuid category isAllDay startAt endAt createdAt updatedAt complianceCalendarEventInfo { __typename ...ZenComplianceCalendarEventInfo } __typename }  fragment ZenCalendarEventEdge on CalendarEventEdge { node { __typename ...ZenCalendarEvent uuid } }  fragment ZenCalendarEventsCursorPageConnection on CalendarEventsCursorPageConnection { edges { __typename ...ZenCalendarEventEdge } }"
  }
}
