package app.ui.chip

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ixbevia.core.ui.design.colors.ZbColor

/**
 * Defines the appearance of a Chip with foreground, background, and stroke styling
 */
data class ChipStyle(
    val backgroundColor: ZbColor = ZbColor.zuiBackgroundGreyMain,
    val foregroundColor: ZbColor = ZbColor.zuiTextPrimary,
    val cornerRadius: Dp = Int.MAX_VALUE.dp,
    val strokeColor: ZbColor = ZbColor.zuiBackgroundGreyDark,
    val strokeWidth: Dp = 1.dp,
)
