/*
 * Renders a segmented selector: a rounded track split into equal-width cells, one per item, with a
 * rounded indicator that slides under the selected cell. The component keeps no selection of its
 * own. The caller passes selectedIndex and must pass back the index reported through onSelected,
 * or the indicator and label colors will not move. The row's draw modifier paints the indicator in
 * an offscreen layer so it lands behind the labels.
 */
package app.ui.toggle2

import androidx.compose.animation.core.tween
import app.design.theme.ZbTheme

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

import com.ixbevia.core.ui.design.colors.ZbColor

/**
 * selectedIndex only positions the indicator and picks which label gets the selected color, so a
 * value outside the item range highlights no label.
 */
@Composable
fun ToggleButton(
    modifier: Modifier = Modifier,
    width: Dp = 52.dp,
    height: Dp = 32.dp,
    cornerRadius: Dp = 24.dp,
    items: List<ToggleButtonItem>,
    selectedIndex: Int = 0,
    onSelected: (Int) -> Unit = {},
    padding: Dp = 0.dp,
    textStyle: TextStyle = ZbTheme.typography.bodySmall,
    color: Color = ZbTheme.colors.getColor(ZbColor.focus20).copy(alpha = .95f),
) {

    // maxWidth here is the width left inside both paddings, and the cell width below is taken from
    // it.
    BoxWithConstraints(
        modifier = modifier
            .padding(8.dp)
            .height(width)
            .clip(RoundedCornerShape(height))
            .background(color)
            .padding(padding)
    ) {

        // With no items nothing is drawn inside the track, which also keeps the division by
        // items.size from running on zero.
        if (items.isNotEmpty()) {
            val indicatorColor = ZbTheme.colors.getColor(ZbColor.focus90)
            // Cells share the width equally: a 300dp track with 3 items gives 100dp cells, and
            // selecting index 2 targets an indicator offset of 200dp.
            val itemWidth = maxWidth / items.size

            // The offset animates from its last value whenever selectedIndex or the cell width
            // changes, so the indicator glides instead of jumping.
            val animatedOffset by animateDpAsState(
                targetValue = selectedIndex * itemWidth,
                animationSpec = ZbTheme.animation.tween(400),
                label = ""
            )

            Box {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .drawWithContent {
                            // Labels are drawn first and the indicator second with DstOver, which
                            // puts it beneath whatever the layer already holds. Inside an isolated
                            // layer that is only the text, so the indicator is not hidden under
                            // the track background drawn outside.
                            drawInLayer {
                                drawContent()
                                // Sliding indicator behind the selected item
                                drawRoundRect(
                                    color = indicatorColor,
                                    topLeft = Offset(animatedOffset.toPx(), 0f),
                                    size = Size(
                                        this.size.width / items.size,
                                        this.size.height
                                    ),
                                    cornerRadius = CornerRadius(
                                        cornerRadius.toPx(),
                                        cornerRadius.toPx()
                                    ),
                                    blendMode = BlendMode.DstOver
                                )
                            }
                        }
                ) {
                    // Tapping the selected cell does nothing. Tapping any other cell calls
                    // onSelected with its index first, then runs the item's action with the item's
                    // title.
                    items.forEachIndexed { index, item ->
                        Box(
                            modifier = Modifier
                                .width(itemWidth)
                                .fillMaxHeight()
                                .clickable { if (selectedIndex != index) { onSelected(index); item.getAction().invoke(item.getTitle()) } }
                                .testTag("toggle_button/action_$index"),
                            contentAlignment = Alignment.Center
                        ) {
                            // The selected label animates to focus00 so it stands out on the
                            // focus90 indicator, and the other labels take focus90.
                            val textColor by animateColorAsState(
                                targetValue = if (index == selectedIndex) ZbTheme.colors.getColor(ZbColor.focus00) else ZbTheme.colors.getColor(ZbColor.focus90),
                                label = ""
                            )
                            Text(
                                text = item.getTitle(),
                                color = textColor,
                                textAlign = TextAlign.Center,
                                style = textStyle,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Runs block inside a save layer on the platform canvas, so the block's blend modes act on a
 * transparent layer of their own. Restoring to the saved count composites the layer back onto the
 * canvas.
 */
private fun ContentDrawScope.drawInLayer(
    block: ContentDrawScope.() -> Unit
) {
    val canvas = drawContext.canvas.nativeCanvas
    val saveCount = canvas.saveLayer(null, null)
    block.invoke(this)
    canvas.restoreToCount(saveCount)
}
