/*
 * Renders a vertical step tracker in which each view-state item becomes a row with a connector
 * line and marker on the left and a rounded text card on the right. FormationTrackerList passes
 * first and last flags down so the connector is hidden above the first row and below the last.
 * Line, marker and card colors all come from the item's isCompleted and isCurrentStep flags, with
 * isCompleted checked first, so an item with both set is styled as completed.
 */
package com.ixbevia.feature.formation.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixbevia.core.ui.design.colors.ZbColor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import app.design.theme.ZbTheme

@Composable
fun FormationTrackerList(
    items: List<FormationTrackerListItemViewState>,
) {
    Column {
        // An empty list draws nothing, and a single item is both first and last, so both halves of
        // its connector are transparent.
        items.forEachIndexed { index, item ->
            FormationListItem(
                isFirst = index == 0,
                isLast = index == items.size - 1,
                item = item,
            )
        }
    }
}

@Composable
private fun FormationListItem(
    isFirst: Boolean = false,
    isLast: Boolean = false,
    item: FormationTrackerListItemViewState,
) {
    // IntrinsicSize.Max sizes the row to its tallest child, normally the card, so the marker
    // column's fillMaxHeight stretches the connector over the full card height.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Max)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        FormationListItemCheckmark(
            isFirst = isFirst,
            isLast = isLast,
            item = item,
        )
        Spacer(Modifier.size(12.dp))
        FormationListItemCard(item = item)
    }
}

@Composable
private fun FormationListItemCheckmark(
    isFirst: Boolean = false,
    isLast: Boolean = false,
    item: FormationTrackerListItemViewState,
) {
    // The upper half also takes the strong color for the current step, so the line leading into
    // the active step looks done. The lower half turns strong only once the item is completed.
    // Example with [completed, current, pending]: row two has a strong upper half and a faint
    // lower half, and row three is faint both ways.
    val aboveLineColor = when {
        isFirst -> Color.Transparent
        item.isCompleted || item.isCurrentStep -> ZbTheme.colors.color(ZbColor.focus90)
        else -> ZbTheme.colors.color(ZbColor.focus20)
    }
    val belowLineColor = when {
        isLast -> Color.Transparent
        item.isCompleted -> ZbTheme.colors.color(ZbColor.focus90)
        else -> ZbTheme.colors.color(ZbColor.focus20)
    }

    // Vertical connector line: the upper half leads to the previous item, the lower half to the next.
    Box(
        modifier = Modifier
            .width(24.dp)
            .fillMaxHeight(),
        contentAlignment = Alignment.Center,
    ) {
        // Each line runs between the canvas center and one edge, so each covers exactly half the
        // row height. The 2dp stroke width is converted to pixels inside the draw scope.
        Canvas(
            modifier = Modifier.fillMaxSize(),
            onDraw = {
                val lineCenterX = size.width / 2f
                val lineStrokeWidthPx = 2.dp.toPx()

                drawLine(
                    color = aboveLineColor,
                    start = center,
                    end = Offset(lineCenterX, 0f),
                    strokeWidth = lineStrokeWidthPx,
                )
                drawLine(
                    color = belowLineColor,
                    start = Offset(lineCenterX, size.height),
                    end = center,
                    strokeWidth = lineStrokeWidthPx,
                )
            },
        )

        // Completed takes priority over current step, and every other item gets the plain
        // incomplete dot.
        if (item.isCompleted) {
            CheckmarkComplete()
        } else if (item.isCurrentStep) {
            CheckmarkActive()
        } else if (!item.isCompleted) {
            CheckmarkIncomplete()
        } else {
            /* intentional no-op */
        }
    }
}

@Composable
private fun CheckmarkComplete() {
    // The padding comes before the background, so the black circle is 20dp wide inside the 24dp
    // slot and matches the 20dp icon.
    Box(
        modifier = Modifier
            .size(24.dp)
            .padding(2.dp)
            .background(
                color = Color.Black,
                shape = CircleShape,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            imageVector = Icons.Filled.Check,
            contentDescription = null,
            colorFilter = ColorFilter.tint(Color.White),
            modifier = Modifier
                .size(20.dp)
                .align(Alignment.Center),
        )
    }
}

@Composable
private fun CheckmarkIncomplete() {
    val color = ZbTheme.colors.color(ZbColor.focus30)
    // Only a small 4dp-radius dot is drawn, so the connector line stays visible above and below
    // it.
    Canvas(
        modifier = Modifier.size(24.dp),
        onDraw = {
            // Inner dot
            drawCircle(
                color = color,
                radius = 4.dp.toPx(),
                center = center,
            )
        },
    )
}

@Composable
private fun CheckmarkActive() {
    val outerCircleColor = ZbTheme.colors.color(ZbColor.focus90)
    val innerCircleColor = ZbTheme.colors.color(ZbColor.growthDeviation_20_40)
    // The outer circle is drawn first so the smaller inner circle paints over it, leaving a 3dp
    // ring in the outer color.
    Canvas(
        modifier = Modifier.size(24.dp),
        onDraw = {
            // Outer dot
            drawCircle(
                color = outerCircleColor,
                radius = 8.dp.toPx(),
                center = center,
            )
            // Inner dot
            drawCircle(
                color = innerCircleColor,
                radius = 5.dp.toPx(),
                center = center,
            )
        },
    )
}

@Composable
private fun FormationListItemCard(
    item: FormationTrackerListItemViewState,
) {
    // Uses the same priority as the marker: completed first, then current step, then pending.
    val containerColor = when {
        item.isCompleted -> ZbTheme.colors.color(ZbColor.growthDeviation_20_40)
        item.isCurrentStep -> ZbTheme.colors.color(ZbColor.focus90)
        else -> ZbTheme.colors.color(ZbColor.focus20)
    }
    val textColor = when {
        item.isCompleted -> Color.Black
        item.isCurrentStep -> ZbTheme.colors.color(ZbColor.focus00)
        else -> ZbTheme.colors.color(ZbColor.focus90)
    }
    // The first vertical padding sits outside the background, leaving a 6dp gap above and below
    // each card that the connector line spans. The second padding insets the text inside the
    // colored area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = 6.dp,
            )
            .background(
                color = containerColor,
                shape = RoundedCornerShape(16.dp),
            )
            .padding(
                start = 20.dp,
                top = 12.dp,
                end = 20.dp,
                bottom = 14.dp,
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // Title and subtitle share textColor and differ only in typography style.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = item.title,
            color = textColor,
            textAlign = TextAlign.Start,
            style = ZbTheme.typography.bodyMedium,
        )
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = item.subtitle,
            color = textColor,
            textAlign = TextAlign.Start,
            style = ZbTheme.typography.bodySmall,
        )
    }
}
