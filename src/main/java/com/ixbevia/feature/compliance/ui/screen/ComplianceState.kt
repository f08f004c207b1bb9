/*
 * Models what the compliance screen shows: loading, scorecard content, or a failure. Every state
 * maps to the same title text through toUiState. The pull-to-refresh flag is passed through the
 * constructor, so Content can override it while Loading and Error keep the default false.
 */
package com.ixbevia.feature.compliance.ui.screen

import app.scoring.BusinessScorecard
import app.scoring.ScoreTier
import resources.Strings
import compliance.scorecard.ui.ComplianceScorecardViewState
import com.ixbevia.core.errors.zb.ZBError
import ui.text.holder.StringHolder

sealed class ComplianceState(
  private val pullToRefresh: Boolean = false,
) {
  fun toUiState(): StringHolder = StringHolder.ResourceId(Strings.complianceTitle)

  open val isPullToRefresh = pullToRefresh

  data object Loading : ComplianceState()

  data class Content(
    override val isPullToRefresh: Boolean,
    val hasWFC: Boolean,
    val complianceScorecard: BusinessScorecard,
    val hasProductsEntitlements: Boolean,
  ) : ComplianceState(isPullToRefresh) {

    /**
     * Gives the tier's lowercase name, for example ScoreTier.Good gives "good". The when has no
     * else branch, so it must cover every tier.
     */
    val scoreLabel
      get() = when (complianceScorecard.overview.scoreTier) {
        ScoreTier.Excellent, -> "excellent"
        ScoreTier.Good, -> "good"
        ScoreTier.Fair, -> "fair"
        ScoreTier.Poor, -> "poor"
        ScoreTier.Pending, -> "pending"
      }

    fun toAnalyticsEvent() = ComplianceScorecardViewState(
      hasWFC = hasWFC,
      hasProductsEntitlements = hasProductsEntitlements,
      complianceScorecard = complianceScorecard,
    )
  }

  data class Error(val error: Throwable) : ComplianceState() {
    /**
     * A ZBError decides for itself; any other Throwable counts as retryable.
     */
    val isRetryable
      get() = when (error) {
        // this is a non-generic error
        is ZBError -> error.isRetryable

        // this is a generic error, so we're going to safely assume retriable
        else -> true
      }
  }
}
