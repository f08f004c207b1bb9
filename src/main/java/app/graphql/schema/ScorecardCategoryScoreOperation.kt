package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

class ScorecardCategoryScoreOperation {
  companion object {
    /**
     * The string passed to Adapter is the only per-operation value here.
     */
    public val operationType: ObjectType = ObjectType.Builder("ScorecardCategoryScore").build()
  }
}
