// Stands in for material3-window-size-class (androidx.compose.material3.windowsizeclass), not served at 1.4.0: the width and height size classes.
package androidx.compose.material3.windowsizeclass

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A window width band: Compact under 600dp, Medium under 840dp, Expanded from 840dp. */
@JvmInline
value class WindowWidthSizeClass private constructor(private val minWidth: Int) {
    override fun toString(): String = "WindowWidthSizeClass." + when (this) {
        Compact -> "Compact"
        Medium -> "Medium"
        else -> "Expanded"
    }

    companion object {
        val Compact = WindowWidthSizeClass(0)
        val Medium = WindowWidthSizeClass(600)
        val Expanded = WindowWidthSizeClass(840)

        fun values(): Set<WindowWidthSizeClass> = setOf(Compact, Medium, Expanded)

        /** The widest of [supportedSizeClasses] that [width] reaches, else the narrowest of them. */
        fun fromWidth(width: Dp, supportedSizeClasses: Set<WindowWidthSizeClass>): WindowWidthSizeClass =
            supportedSizeClasses.filter { width >= it.minWidth.dp }.maxByOrNull { it.minWidth }
                ?: supportedSizeClasses.minBy { it.minWidth }
    }
}

/** A window height band: Compact under 480dp, Medium under 900dp, Expanded from 900dp. */
@JvmInline
value class WindowHeightSizeClass private constructor(private val minHeight: Int) {
    override fun toString(): String = "WindowHeightSizeClass." + when (this) {
        Compact -> "Compact"
        Medium -> "Medium"
        else -> "Expanded"
    }

    companion object {
        val Compact = WindowHeightSizeClass(0)
        val Medium = WindowHeightSizeClass(480)
        val Expanded = WindowHeightSizeClass(900)

        fun values(): Set<WindowHeightSizeClass> = setOf(Compact, Medium, Expanded)

        /** The tallest of [supportedSizeClasses] that [height] reaches, else the shortest of them. */
        fun fromHeight(height: Dp, supportedSizeClasses: Set<WindowHeightSizeClass>): WindowHeightSizeClass =
            supportedSizeClasses.filter { height >= it.minHeight.dp }.maxByOrNull { it.minHeight }
                ?: supportedSizeClasses.minBy { it.minHeight }
    }
}
