/*
 * Maps each ScoreTier to the colour tokens and icon used to draw a category badge and the overview
 * icon. Good and Excellent share every colour token but have different icons. Poor and Fair differ
 * from each other only in outline and overview colour. Pending gets neutral colours and no icon.
 */
package design

import app.scoring.ScoreTier
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.data.compliance.data.scorecard.ScorecardOverview
import icons.IconResources

/**
 * Poor and Fair get a transparent fill, so only the outline from categoryOutlineColor shows their
 * tier.
 */
fun ScoreTier.categoryFillColorToken(): ZbColor {
    return when (this) {
        ScoreTier.Poor -> ZbColor.transparent
        ScoreTier.Fair -> ZbColor.transparent
        ScoreTier.Good -> ZbColor.zuiSecondaryMain
        ScoreTier.Excellent -> ZbColor.zuiSecondaryMain
        ScoreTier.Pending -> ZbColor.zuiBackgroundDisabled
    }
}

/**
 * The outline is coloured exactly where the fill is transparent. For example, Fair gets a warning
 * outline over no fill, while Good gets a secondary fill with no outline.
 */
fun ScoreTier.categoryOutlineColor(): ZbColor {
    return when (this) {
        ScoreTier.Poor -> ZbColor.zuiErrorMain
        ScoreTier.Fair -> ZbColor.zuiWarningMain
        ScoreTier.Good -> ZbColor.transparent
        ScoreTier.Excellent -> ZbColor.transparent
        ScoreTier.Pending -> ZbColor.zuiBorderMain
    }
}

/**
 * Good and Excellent draw the icon in black over their secondary-coloured fill.
 */
fun ScoreTier.categoryIconColor(): ZbColor {
    return when (this) {
        ScoreTier.Poor -> ZbColor.zuiTextPrimary
        ScoreTier.Fair -> ZbColor.zuiTextPrimary
        ScoreTier.Good -> ZbColor.zuiTextBlack
        ScoreTier.Excellent -> ZbColor.zuiTextBlack
        ScoreTier.Pending -> ZbColor.zuiTextSecondary
    }
}

fun ScoreTier.overviewIconColor(): ZbColor {
    return when (this) {
        ScoreTier.Poor -> ZbColor.zuiErrorMain
        ScoreTier.Fair -> ZbColor.zuiWarningMain
        ScoreTier.Good -> ZbColor.zuiSecondaryMain
        ScoreTier.Excellent -> ZbColor.zuiSecondaryMain
        ScoreTier.Pending -> ZbColor.zuiTextSecondary
    }
}

/**
 * Returns null for Pending, so callers must handle a tier that has no icon.
 */
fun ScoreTier.iconResId(): Int? {
    return when (this) {
        ScoreTier.Poor -> IconResources.poorIcon
        ScoreTier.Fair -> IconResources.fairIcon
        ScoreTier.Good -> IconResources.goodIcon
        ScoreTier.Excellent -> IconResources.excellentIcon
        ScoreTier.Pending -> null
    }
}

/**
 * The overview gauge's arc takes the tier's colour, whatever the value drawn.
 */
fun ScorecardOverview.scoreForegroundColor(value: Float): ZbColor = scoreTier.overviewIconColor()
