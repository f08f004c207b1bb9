/*
 * Derives the display values for one scorecard category row from a ScorecardCategory2 and the
 * hasWFC flag. Every property is a getter that is recomputed on each read, so nothing is cached
 * and each result follows the category's current values.
 */
package Y8

import app.scoring.ScorecardCategory2
import app.ui.chip.ChipStyle
import com.ixbevia.core.ui.design.colors.ZbColor
import androidx.compose.ui.unit.dp
import design.categoryFillColorToken
import design.categoryIconColor
import design.categoryOutlineColor
import design.iconResId
import ui.text.holder.StringHolder

internal data class ScorecardCategoryItemViewState(
    private val hasWFC: Boolean,
    private val category: ScorecardCategory2,
) {
    /**
     * This is the inverse of hasWFC, and both topPadding and colors branch on it.
     */
    private val isWithoutWFC: Boolean
        get() = !hasWFC

    /**
     * Gives 6dp when hasWFC is false and 0dp when it is true.
     */
    val topPadding
        get() = (if (isWithoutWFC) 6 else 0).dp

    /**
     * Null when the category type has no icon resource, matching the nullable return of iconResId.
     */
    val icon: Int?
        get() = category.type().iconResId()

    val colors: ChipStyle
        get() {
            // Without WFC the chip ignores the category type and is drawn as a transparent chip
            // with a 1dp main-border outline and primary text colour.
            if (isWithoutWFC) {
                return ChipStyle(
                    backgroundColor = ZbColor.transparent,
                    foregroundColor = ZbColor.zuiTextPrimary,
                    strokeColor = ZbColor.zuiBorderMain,
                    strokeWidth = 1.dp,
                )
            }
            // With WFC the fill, icon and outline colours all come from the category type, and the
            // stroke width is left to ChipStyle's default.
            return ChipStyle(
                backgroundColor = category.type().categoryFillColorToken(),
                foregroundColor = category.type().categoryIconColor(),
                strokeColor = category.type().categoryOutlineColor(),
            )
        }

    val title: StringHolder
        get() = category.type().title

    val subtitle: StringHolder
        get() = category.subtitle()

    val description: StringHolder
        get() = category.description()
}
