/*
 * Pairs a width size class with a height size class, both derived from a DpSize. The companion's
 * create factory is the only way to build one, because the constructor is private. Equality,
 * hashing and the text form all use both classes.
 */
package app.windowsize

import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.ui.unit.DpSize

class WindowSizeClass private constructor(
	val widthSizeClass: WindowWidthSizeClass,
	private val heightSizeClass: WindowHeightSizeClass
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other == null || other.javaClass != WindowSizeClass::class.java) return false

		other as WindowSizeClass
		if (widthSizeClass != other.widthSizeClass) return false
		if (heightSizeClass != other.heightSizeClass) return false
		return true
	}

	override fun hashCode(): Int {
		// Combines the two fields with the usual multiplier of 31, so objects that equals treats
		// as equal always hash alike.
		var result = widthSizeClass.hashCode()
		result = 31 * result + heightSizeClass.hashCode()
		return result
	}

	override fun toString(): String {
		return "WindowSizeClass(" +
				"$widthSizeClass, " +
				"$heightSizeClass)"
	}

	companion object {
		/**
		 * Width and height are mapped on their own. The supported sets limit which classes
		 * fromWidth and fromHeight may return, and by default they allow every value.
		 */
		fun create(
			size: DpSize,
			supportedWidthSizeClasses: Set<WindowWidthSizeClass> = WindowWidthSizeClass.values(),
			supportedHeightSizeClasses: Set<WindowHeightSizeClass> = WindowHeightSizeClass.values()
		): WindowSizeClass {
			return WindowSizeClass(
				widthSizeClass = WindowWidthSizeClass.fromWidth(
					size.width,
					supportedWidthSizeClasses
				),
				heightSizeClass = WindowHeightSizeClass.fromHeight(
					size.height,
					supportedHeightSizeClasses)
			)
		}
	}
}
