/*
 * Selects a scorecard entry's category, which is non-null, and its scoreLabel, which is nullable;
 * both field types come from imported type definitions.
 */
package app.expense.selections

import com.ixbevia.apollo.type.ScorecardCategory
import com.ixbevia.apollo.type.ScorecardScoreLabel
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object ScorecardSelections {
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("category", ScorecardCategory.type.notNull()).build(),
        CompiledField.Builder("scoreLabel", ScorecardScoreLabel.type).build(),
    )
}
