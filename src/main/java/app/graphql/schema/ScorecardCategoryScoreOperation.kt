package app.graphql.schema

import app.graphql.V_2

class ScorecardCategoryScoreOperation {
  companion object {
    /**
     * The string passed to a_2 is the only per-operation value here.
     */
    public val operationType: V_2 = V_2.a_2("ScorecardCategoryScore").a()
  }
}
