/*
 * Renders a centered status row saying how long ago something was updated, and turns a count of
 * elapsed seconds into a localized past-tense phrase. IntervalTimer keeps the phrase from
 * formatElapsedTime in remembered state keyed on elapsedTime. While loading, it shows a spinner
 * and a fixed phrase instead. formatElapsedTime picks the largest unit the value has reached and
 * floors the count into that unit through one shared ICU formatter.
 */
package com.ixbevia.core.ui.composable.common

import android.icu.text.RelativeDateTimeFormatter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixbevia.core.ui.design.colors.ZbColor
import kotlin.math.floor
import resources.R
import app.ui.loading.LoadingSpinner
import app.design.theme.ZbTheme

@Composable
public fun IntervalTimer(elapsedTime: Int, isLoading: Boolean) {
  // derivedStateOf reads no Compose state here, so the phrase is recomputed only when the remember
  // key elapsedTime changes.
  val elapsedLabel by remember(elapsedTime) {
    derivedStateOf { formatElapsedTime(elapsedTime) }
  }

  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(horizontal = 16.dp),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically
  ) {
    if (isLoading) {
      LoadingSpinner(
        modifier = Modifier
          .padding(
            end = 8.dp
          )
          .size(12.dp)
      )
    }
    // While loading, the elapsed phrase is never read and a fixed string is shown; otherwise the
    // phrase becomes the format argument of zb_updated_ago.
    Text(
      text = if (isLoading) {
        stringResource(R.string.zb_updated_moments_ago)
      } else {
        stringResource(R.string.zb_updated_ago, elapsedLabel)
      },
      color = ZbTheme.colors.resolve(ZbColor.focus60),
      style = ZbTheme.typography.bodyExtraSmall
    )
  }
}

// Months are counted as 30 days and years as 360 days.
public fun formatElapsedTime(elapsedTime: Int): String {
  // One formatter for the default locale is shared by all the unit helpers below, and each passes
  // Direction.LAST so the count reads as time in the past.
  val formatter = RelativeDateTimeFormatter.getInstance()

  fun Int.toSeconds(): String {
    val t = this.toDouble()
    return formatter.format(
      t,
      RelativeDateTimeFormatter.Direction.LAST,
      RelativeDateTimeFormatter.RelativeUnit.SECONDS
    )
  }

  fun Int.toMinutes(): String {
    // Rounds down to whole minutes: 150 seconds gives floor(2.5) = 2.
    val t = floor(this.toDouble() / 60)
    return formatter.format(
      t,
      RelativeDateTimeFormatter.Direction.LAST,
      RelativeDateTimeFormatter.RelativeUnit.MINUTES
    )
  }

  fun Int.toHours(): String {
    val t = floor(this.toDouble() / 3600)
    return formatter.format(
      t,
      RelativeDateTimeFormatter.Direction.LAST,
      RelativeDateTimeFormatter.RelativeUnit.HOURS
    )
  }

  fun Int.toDays(): String {
    val t = floor(this.toDouble() / 86400)
    return formatter.format(
      t,
      RelativeDateTimeFormatter.Direction.LAST,
      RelativeDateTimeFormatter.RelativeUnit.DAYS
    )
  }

  fun Int.toWeeks(): String {
    val t = floor(this.toDouble() / 604800)
    return formatter.format(
      t,
      RelativeDateTimeFormatter.Direction.LAST,
      RelativeDateTimeFormatter.RelativeUnit.WEEKS
    )
  }

  fun Int.toMonths(): String {
    val t = floor(this.toDouble() / 2592000)
    return formatter.format(
      t,
      RelativeDateTimeFormatter.Direction.LAST,
      RelativeDateTimeFormatter.RelativeUnit.MONTHS
    )
  }

  fun Int.toYears(): String {
    val t = floor(this.toDouble() / 31104000)
    return formatter.format(
      t,
      RelativeDateTimeFormatter.Direction.LAST,
      RelativeDateTimeFormatter.RelativeUnit.YEARS
    )
  }

  // Branches are checked top down, so each value lands in the largest unit it has reached: 7200
  // fails < 3600 but passes < 86400, giving floor(7200 / 3600) = 2 hours; zero and negative values
  // fall into the seconds branch unchanged.
  return when {
    elapsedTime < 60 -> elapsedTime.toSeconds()
    elapsedTime < 3600 -> elapsedTime.toMinutes()
    elapsedTime < 86400 -> elapsedTime.toHours()
    elapsedTime < 604800 -> elapsedTime.toDays()
    elapsedTime < 2592000 -> elapsedTime.toWeeks()
    elapsedTime < 31104000 -> elapsedTime.toMonths()
    else -> elapsedTime.toYears()
  }
}
