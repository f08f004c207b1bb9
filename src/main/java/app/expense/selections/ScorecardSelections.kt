package app.expense.selections

import com.ixbevia.apollo.type.ScorecardCategory
import com.ixbevia.apollo.type.ScorecardScoreLabel
import app.graphql.t_2
import app.graphql.v_2
import app.graphql.z_2

object ScorecardSelections {
    /**
     * scoreLabel is declared without the v_2.b wrapper that category has.
     */
    val selections: List<z_2> = listOf(
        t_2.a_2("category", v_2.b(ScorecardCategory.type)).c(),
        t_2.a_2("scoreLabel", ScorecardScoreLabel.type).c(),
    )
}
