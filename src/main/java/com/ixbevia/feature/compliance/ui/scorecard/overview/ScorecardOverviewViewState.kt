/*
 * Turns a scorecard overview and a flag into display values for a circular score gauge and its
 * texts. Every property is computed again on each read from the wrapped overview and its score
 * tier, so nothing is cached. A pending tier turns off the gauge animation, and the flag chooses
 * which display text is shown. Equality and hashing both use the two constructor values.
 */
package com.ixbevia.feature.compliance.ui.scorecard.overview

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import app.scoring.ScoreTier
import com.ixbevia.data.compliance.data.scorecard.ScorecardOverview

import design.iconResId
import design.overviewIconColor
import design.scoreForegroundColor

import ui.text.holder.StringHolder
import ui.text.holder.resolveValue

import resources.Strings

import com.ixbevia.core.ui.composable.common.circulargauge.CircularGaugeStyle
import com.ixbevia.core.ui.composable.common.circulargauge.GaugeColorStyle
import com.ixbevia.core.ui.design.colors.ZbColor

import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

class ScorecardOverviewViewState(private val hasWFC: Boolean, private val overview: ScorecardOverview) {
  /**
   * Pending scores get no animation, while all other tiers animate over a 1000 ms tween.
   */
  val animationSpec: AnimationSpec<Float>?
    get() = if (!isPending) TweenSpec<Float>(1000) else null

  val gaugeStyle: CircularGaugeStyle
    get() {
      val transition = animationSpec
      val strokeWidth = 12.dp
      val containerSize = 56.dp
      // The track is dark grey, and the fill color is looked up from the overview through
      // scoreForegroundColor.
      val colorStyle = GaugeColorStyle.DynamicForeground(ZbColor.zuiBackgroundGreyDark, overview::scoreForegroundColor)

      return CircularGaugeStyle(transition, containerSize, strokeWidth, colorStyle)
    }

  val placeholder: StringHolder
    get() = StringHolder.ResourceId(Strings.placeholder)

  /**
   * The gauge fills to the tier's ceiling, not to an exact score.
   */
  val gaugeValue: Float
    get() = overview.scoreTier.scoreCeiling

  val statusColor: ZbColor
    get() = overview.scoreTier.overviewIconColor()

  val score: Int?
    get() {
      val tier = overview.scoreTier
      return tier.iconResId()
    }

  val displayText: StringHolder
    get() = if (hasWFC) overview.wfcDisplayText else overview.displayText

  val secondaryText: StringHolder
    get() = overview.secondaryText

  val isPending: Boolean
    get() = overview.scoreTier is ScoreTier.Pending

  public override fun toString(): String = "ScorecardOverviewViewState(hasWFC=$hasWFC, overview=$overview)"

  public override fun hashCode(): Int {
    // Uses the same two fields as equals, so equal states always hash equally.
    var result = hasWFC.hashCode() * 31
    result = result + overview.hashCode()
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ScorecardOverviewViewState) return false
    if (hasWFC != other.hasWFC) return false
    if (overview != other.overview) return false
    return true
  }

  @Composable
  public fun lastUpdated(): String {
    // Uses the short localized date style in the default locale at call time. The result is the
    // resolved label, a space, then the formatted updatedAt.
    val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).withLocale(Locale.getDefault())
    return StringHolder.ResourceId(Strings.lastUpdated).resolveValue() + " " + formatter.format(overview.updatedAt)
  }
}
