package app.graphql.operations

import app.graphql.adapters.FormationTimelineAdapter
import app.graphql.adapters.TimelineInputWriter
import app.graphql.schema.QueryDefinitions
import app.graphql.selections.FormationTimelineQuerySelections
import app.zen.FormationTimeline
import java.io.IOException
import app.graphql.C_2
import app.graphql.b0_2
import app.graphql.t_2
import r3.d_2

/**
 * Both variables are required, since neither has a default.
 */
data class FormationTimelineQuery(
  val businessEntityUuid: String,
  val timezone: String
) : b0_2<FormationTimelineQuery.Data> {
  override fun f(): String = "FormationTimeline"

  override fun c(): String = DOCUMENT

  override fun b(): String = ID

  @Throws(IOException::class)
  override fun d(
    writer: d_2,
    customScalarAdapters: C_2,
    withDefaultValues: Boolean
  ) {
    TimelineInputWriter.writeTimelineInput(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun a(): n3.a_2<Data> = n3.b_2.d(FormationTimelineAdapter, false, 1, null)

  override fun e(): t_2 = t_2.a_2("data",
      QueryDefinitions.operationType).e(FormationTimelineQuerySelections.root).c()

  /**
   * Unlike the other queries here, the result field is nullable, so callers have to handle a
   * missing timeline.
   */
  data class Data(
    val formationTimelineV2: FormationTimelineV2?
  ) : b0_2.a_2

  data class FormationTimelineV2(
    val __typename: String,
    val zenFormationTimeline: FormationTimeline
  )

  companion object {
    const val ID: String = "c6d228aed170a71833f170a3369786f3d11abd89a246371c6b7f0f435a299cfc"

    /**
     * businessEntityUuid is declared as UUID! but is held as a Kotlin String here. timezone is a
     * required String!.
     */
    val DOCUMENT: String
      get() = "query FormationTimeline(\$businessEntityUuid: UUID!, \$timezone: String!) { formationTimelineV2(businessEntityUuid: \$businessEntityUuid, timezone: \$timezone) { __typename ...ZenFormationTimeline } }  fragment ZenTimelineEvent on TimelineEvent { title estimate step estimatedAt status notes }  fragment ZenFormationTimeline on FormationTimeline { hint estimate estimateAlt currentEvent { __typename ...ZenTimelineEvent } events { __typename ...ZenTimelineEvent } estimatedAt isOnHold currentStep }"
  }
}
