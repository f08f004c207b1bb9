/*
 * Draws the formation tracker's segmented progress bar, with one colored segment per list item.
 * The public overload turns each item into a color and hands the list to a private overload. That
 * overload lays out equal-weight 8dp-tall segments, separated by 2dp spacers, on a white padded
 * row. Only the outer ends of the bar are rounded.
 */
package com.ixbevia.feature.formation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.ixbevia.core.ui.design.colors.ZbColor
import app.design.theme.ZbTheme

@Composable
fun FormationTrackerHeader(
    items: List<FormationTrackerListItemViewState>,
) {
    // The order of checks matters: an item flagged both completed and current gets the completed
    // color.
    val segments = items.map { item ->
        when {
            item.isCompleted -> ZbTheme.colors.resolve(ZbColor.growthDeviation_20_40)
            item.isCurrentStep -> ZbTheme.colors.resolve(ZbColor.focus90)
            else -> ZbTheme.colors.resolve(ZbColor.focus20)
        }
    }
    FormationTrackerHeader(segments = segments)
}

// Distinct JVM name: both overloads erase to the same List parameter.
@JvmName("FormationTrackerHeaderSegments")
@Composable
private fun FormationTrackerHeader(
    segments: List<Color>,
) {
    val segmentCount = segments.size
    // With 4 segments each weight is 0.25. The fixed 2dp spacers are measured first, and the
    // remaining width is split equally. An empty list draws nothing because repeat runs zero
    // times.
    val weight = 1f / segmentCount

    Column(
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 40.dp)
                .background(Color.White),
        ) {
            repeat(segmentCount) { index ->
                val item = segments[index]
                val baseModifier = Modifier
                    .weight(weight)
                    .height(8.dp)
                // Only the outer ends of the bar are rounded.
                val shape = when (index) {
                    // With a single segment, index 0 also equals segmentCount − 1, but this branch
                    // matches first, so only its start side is rounded.
                    0 -> RoundedCornerShape(
                        topStart = 8.dp,
                        topEnd = 0.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 8.dp,
                    )
                    segmentCount - 1 -> RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 8.dp,
                        bottomEnd = 8.dp,
                        bottomStart = 0.dp,
                    )
                    else -> RectangleShape
                }
                Box(
                    modifier = baseModifier.background(item, shape),
                )
                // No spacer follows the last segment, so n segments get n − 1 gaps.
                if (index != segmentCount - 1) {
                    Spacer(
                        modifier = Modifier.width(2.dp),
                    )
                }
            }
        }
    }
}
