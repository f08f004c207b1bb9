package Y8

import app.scoring.ScorecardCategory2

/**
 * The scorecard's category rows; without enough data (no WFC) they are shown blurred.
 */
data class ScorecardOverviewState(
    val categories: List<ScorecardCategory2>,
    val hasEnoughData: Boolean,
) {
    internal fun categories(): List<ScorecardCategoryItemViewState> =
        categories.map { ScorecardCategoryItemViewState(hasWFC = hasEnoughData, category = it) }
}
