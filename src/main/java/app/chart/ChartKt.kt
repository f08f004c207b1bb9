/*
 * Draws a twelve-slot monthly bar chart in Compose: horizontal grid lines, one animated bar per
 * entry in chartBars, month labels underneath, tick labels on the right, and a popup tooltip for a
 * tapped bar. Chart lays these parts out and wires up taps. Each bar records its root position
 * whenever it is laid out. A tap that passes shouldShowTooltip stores that position with the bar
 * index and passes it to showTooltip. SingleBar works out its own target height while drawing and
 * animates toward it, and ChartMonths cuts every month name to one letter once any label
 * overflows.
 */
package app.chart

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup

import com.ixbevia.core.ui.composable.common.SafeAnimatedVisibility
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.feature.expenses.ui.ExpenseListPopupPositioner

import app.expenses.model.ChartBar

import app.design.theme.ZbTheme

/**
 * Bar growth time in milliseconds, used only when animate is true; otherwise the tween lasts 0 ms.
 */
const val ANIMATION_DURATION = 1000

/**
 * showTooltip receives the tapped bar's coordinates, and hideTooltip is called when the popup asks
 * to be dismissed; the popup is composed after the chart row, not inside it.
 */
@Composable
fun Chart(
    modifier: Modifier = Modifier,
    animate: Boolean,
    chartViewState: ChartViewState,
    showTooltip: (SelectedMonthCoordinates) -> Unit,
    hideTooltip: () -> Unit
) {
    // Starts at index 0 with a zero offset, so until a tap is accepted the popup text comes from
    // chartBars[0]. The barPositions list below is a plain list rather than snapshot state, so
    // writing to it never triggers recomposition.
    var tooltipMonth by remember { mutableStateOf(SelectedMonthCoordinates(IntOffset(0, 0), 0)) }
    // Position of each month's bar, used to anchor the tooltip
    val barPositions = remember { MutableList(12) { IntOffset(0, 0) } }

    Row(modifier.fillMaxWidth()) {
        // Takes the width left over after the tick column, so the bars and the month labels divide
        // the same width into twelve equal slots.
        Column(Modifier.weight(1f)) {
            // Main Bars Chart
            BoxWithConstraints(Modifier.height(120.dp).padding(bottom = 4.dp)) {
                // For example, 360 dp gives 30 dp per bar. maxHeight is 116 dp here because the
                // bottom padding is applied after the 120 dp height.
                val barWidth = maxWidth / 12
                // One line per gap between tick labels: five ticks give four lines plus the top
                // line. With one tick or none, the loop range is empty and only the top line and
                // border are drawn.
                ChartMainLines(maxHeight, chartViewState.chartTicks.size - 1)
                Row {
                    chartViewState.chartBars.forEachIndexed { index, bar ->
                        Column(
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            SingleBar(
                                modifier = Modifier
                                    .onGloballyPositioned {
                                        // Records the bar's top-left corner in root coordinates on
                                        // every layout pass; the list has room for exactly 12
                                        // indices.
                                        barPositions[index] = IntOffset(
                                            it.positionInRoot().x.toInt(),
                                            it.positionInRoot().y.toInt()
                                        )
                                    }
                                    .clickable {
                                        if (chartViewState.shouldShowTooltip(animate, bar.amount)) {
                                            // The position is read at tap time, so it is whatever
                                            // the most recent layout pass stored.
                                            tooltipMonth = SelectedMonthCoordinates(barPositions[index], index)
                                            showTooltip.invoke(tooltipMonth)
                                        }
                                    },
                                barWidth,
                                bar.amount,
                                bar.totalAmount,
                                chartViewState.monthSelected,
                                index,
                                animate = chartViewState.animateChanges,
                                highlighted = chartViewState.isCurrentMonthSelected(index),
                                isPlaceholder = !chartViewState.hasData
                            )
                        }
                    }
                }
            }

            // Month Labels
            ChartMonths(chartViewState.chartBars, chartViewState.isLabelsFit)
        }

        // Amount labels, top to bottom
        Column(
            modifier = Modifier.height(120.dp).padding(start = 8.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Reversed so the last tick sits at the top; SpaceBetween pins the first and last
            // labels to the column's edges.
            chartViewState.chartTicks.reversed().forEach { label ->
                Text(
                    label,
                    maxLines = 1,
                    style = ZbTheme.typography.labelSmall
                )
            }
        }
    }

    // The popup is always composed. Its placement comes from tooltipMonth and the current density,
    // and whether its content shows is left to SafeAnimatedVisibility.
    Popup(
        popupPositionProvider = ExpenseListPopupPositioner(tooltipMonth, LocalDensity.current),
        onDismissRequest = hideTooltip
    ) {
        // Driven by chartViewState.monthSelected, the same value each SingleBar compares with its
        // own index to draw its selection line.
        SafeAnimatedVisibility(
            chartViewState.monthSelected,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Column(
                modifier = Modifier
                    .background(ZbTheme.colors.colorOf(ZbColor.focus90), RoundedCornerShape(8.dp))
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Both texts read the bar at tooltipMonth.index, so they follow the most recent
                // accepted tap.
                Text(
                    chartViewState.chartBars[tooltipMonth.index].formattedAmount,
                    color = ZbTheme.colors.colorOf(ZbColor.focus00),
                    style = ZbTheme.typography.labelMediumEmphasis
                )
                Text(
                    chartViewState.chartBars[tooltipMonth.index].month,
                    modifier = Modifier.padding(top = 2.dp),
                    color = ZbTheme.colors.colorOf(ZbColor.focus00),
                    style = ZbTheme.typography.labelLarge
                )
            }
        }
    }
}

/**
 * The canvas gets only a width from its modifier, so y positions come from chartHeight rather than
 * size.height. Compose does not clip drawing to canvas bounds by default.
 */
@Composable
private fun ChartMainLines(
    chartHeight: Dp,
    lineCount: Int,
    color: Color = ZbTheme.colors.colorOf(ZbColor.focus30)
) {
    Canvas(modifier = Modifier.fillMaxWidth()) {
        val width = size.width
        for (line in 1..lineCount) {
            // Works out to line / lineCount * chartHeight. With 4 lines and 116 dp they fall at
            // 29, 58, 87 and 116 dp, so the last line marks the bottom of the bar area.
            val y = 100f / lineCount / 100f * line * chartHeight.toPx()
            drawLine(
                color,
                Offset(0f, y),
                Offset(width, y),
                1f
            )
        }
        // The top line is drawn separately because the loop starts at 1. The dashed border after
        // it runs 16 dp past the chart height, down into the month label row.
        drawLine(
            color,
            Offset(0f, 0f),
            Offset(width, 0f),
            1f
        )
        // Dashed vertical line along the right edge
        drawLine(
            color,
            Offset(width, 0f),
            Offset(width, chartHeight.toPx() + 16.dp.toPx()),
            1f,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(5f, 10f))
        )
    }
}

/**
 * One label per bar, each as wide as a bar slot. shortMonthNames sets the starting length to 1 or
 * 3 characters, and each month string must be at least that long or substring throws.
 */
@Composable
private fun ChartMonths(
    chartBars: List<ChartBar>,
    shortMonthNames: Boolean
) {
    BoxWithConstraints(Modifier.fillMaxWidth()) {
        val monthWidth = maxWidth / 12
        // remember has no key, so later changes to shortMonthNames are not picked up here, and
        // once the length drops to 1 it stays at 1.
        var monthNameLength by remember { mutableIntStateOf(if (shortMonthNames) 1 else 3) }
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            chartBars.forEach { bar ->
                Text(
                    bar.month.substring(0, monthNameLength),
                    modifier = Modifier.width(monthWidth),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    onTextLayout = {
                        // Fall back to a single letter when the names don't fit
                        if (it.hasVisualOverflow) {
                            // All labels share this state, so one overflowing "Mar" makes every
                            // label recompose as a single letter.
                            monthNameLength = 1
                        }
                    },
                    style = ZbTheme.typography.labelSmall
                )
            }
        }
    }
}

/**
 * Draws one slot: a dashed line on its left edge, a 1 dp selection line at the centre, and a bar
 * filling the middle half of the width, scaled by amount / maxAmount of the canvas height.
 */
@Composable
private fun SingleBar(
    modifier: Modifier = Modifier,
    barWidth: Dp,
    amount: Int,
    maxAmount: Int,
    selectedMonth: SelectedMonthCoordinates? = null,

    index: Int,
    animate: Boolean,
    highlighted: Boolean,
    isPlaceholder: Boolean = true,
    barColor: Color = ZbTheme.colors.colorOf(ZbColor.growth20),
    highlightedBarColor: Color = ZbTheme.colors.colorOf(ZbColor.growth40),
    lineColor: Color = ZbTheme.colors.colorOf(ZbColor.focus30),
    selectionColor: Color = ZbTheme.colors.colorOf(ZbColor.focus90),
) {
    // Written inside the draw block, not during composition. The first frame uses the stored
    // value; the write then changes state read by animateFloatAsState, which recomposes and
    // animates toward the new height. rememberSaveable keeps the last height, so a restored bar
    // starts from it instead of from zero.
    var barHeight by rememberSaveable { mutableFloatStateOf(0f) }

    // With animate false the tween lasts 0 ms, so the bar jumps straight to its target.
    val animatedBarHeight by animateFloatAsState(
        barHeight,
        tween(if (animate) ANIMATION_DURATION else 0),
        label = ""
    )
    // Moves from 0 to 1 over 300 ms while the selected index equals this bar's index, and back to
    // 0 otherwise; it scales the selection line's length.
    val selectionProgress by animateFloatAsState(
        if (selectedMonth != null && selectedMonth.index == index) 1f else 0f,
        tween(300),
        label = ""
    )
    Canvas(modifier = modifier.width(barWidth).height(120.dp)) {
        val canvasWidth = size.width
        val canvasHeight = size.height
        val centerX = canvasWidth / 2
        // Placeholder height until real data is shown
        barHeight = 0.1f * canvasHeight
        if (!isPlaceholder) {
            // For example, amount 50 of maxAmount 200 on a 120 dp canvas gives 30 dp; a maxAmount
            // of 0 gives 0 instead of dividing by zero. Placeholders keep a tenth of the height.
            barHeight = if (maxAmount == 0) 0f else amount.toFloat() / maxAmount * canvasHeight
        }

        // Drawn outside the rotation, so this divider stays on the slot's left edge and reaches 16
        // dp below the canvas.
        drawLine(
            lineColor,
            Offset(0f, 0f),
            Offset(0f, canvasHeight + 16.dp.toPx()),
            1f,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(5f, 10f))
        )
        val selectionPath = Path()
        // At full progress the line is 12 dp longer than the canvas, so after rotation it sticks
        // out 12 dp above the bar area.
        selectionPath.addRoundRect(
            RoundRect(
                Rect(
                    Offset(centerX, 0f),
                    Size(1.dp.toPx(), (canvasHeight + 12.dp.toPx()) * selectionProgress)
                )
            )
        )
        val cornerRadius = CornerRadius(4.dp.toPx(), 4.dp.toPx())
        val barPath = Path()
        // Spans from a quarter to three quarters of the width, e.g. 7.5 to 22.5 dp in a 30 dp
        // slot. The rounded bottom corners become the top corners after the 180-degree turn.
        barPath.addRoundRect(
            RoundRect(
                Rect(
                    Offset(canvasWidth / 4, 0f),
                    Size(centerX, animatedBarHeight)
                ),
                bottomRight = cornerRadius,
                bottomLeft = cornerRadius
            )
        )
        // Paths are built from the top; rotating makes them grow up from the bottom
        rotate(180f) {
            // The selection line is drawn first, so the bar covers it where they overlap.
            drawPath(selectionPath, selectionColor)
            // Negative amounts get no bar, but the selection line is still drawn.
            if (amount >= 0) {
                drawPath(barPath, if (highlighted) highlightedBarColor else barColor)
            }
        }
    }
}
