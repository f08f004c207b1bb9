/*
 * Defines the Apollo query for the formation timeline of one business entity, evaluated in a given
 * timezone. serializeVariables hands both variables to TimelineInputWriter, and
 * FormationTimelineAdapter, wrapped by obj(), reads the reply into Data. DOCUMENT carries the
 * query plus the timeline and event fragments that it spreads.
 */
package app.graphql.operations

import app.graphql.adapters.FormationTimelineAdapter
import app.graphql.adapters.TimelineInputWriter
import app.graphql.schema.QueryDefinitions
import app.zen.FormationTimeline
import java.io.IOException
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * Both fields are required: they fill \$businessEntityUuid: UUID! and \$timezone: String!, with
 * the UUID held and sent as a plain Kotlin String.
 */
data class FormationTimelineQuery(
  val businessEntityUuid: String,
  val timezone: String
) : Query<FormationTimelineQuery.Data> {
  override fun name(): String = "FormationTimeline"

  override fun document(): String = DOCUMENT

  override fun id(): String = ID

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    TimelineInputWriter.writeTimelineInput(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = FormationTimelineAdapter.obj()

  /**
   * Fully qualified because, inside this class, FormationTimelineQuery names the class itself
   * rather than the selections object in app.graphql.queries.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data",
      QueryDefinitions.operationType).selections(app.graphql.queries.FormationTimelineQuery.selections).build()

  /**
   * formationTimelineV2 is nullable, so Data can hold null here, and callers must check it before
   * reading the timeline or its events.
   */
  data class Data(
    val formationTimelineV2: FormationTimelineV2?
  ) : Query.Data

  data class FormationTimelineV2(
    val __typename: String,
    val zenFormationTimeline: FormationTimeline
  )

  companion object {
    /**
     * id() returns this constant, which Apollo can send in place of the full query text.
     */
    const val ID: String = "c6d228aed170a71833f170a3369786f3d11abd89a246371c6b7f0f435a299cfc"

    val DOCUMENT: String
      get() = "query FormationTimeline(\$businessEntityUuid: UUID!, \$timezone: String!) { formationTimelineV2(businessEntityUuid: \$businessEntityUuid, timezone: \$timezone) { __typename ...ZenFormationTimeline } }  fragment ZenTimelineEvent on TimelineEvent { title estimate step estimatedAt status notes }  fragment ZenFormationTimeline on FormationTimeline { hint estimate estimateAlt currentEvent { __typename ...ZenTimelineEvent } events { __typename ...ZenTimelineEvent } estimatedAt isOnHold currentStep }"
  }
}
