package app.windowsize

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.window.layout.WindowMetricsCalculator

/**
 * Calculates the window size class from the current window metrics of the [Activity].
 */
@Composable
fun calculateWindowSizeClass(
	activity: Activity
): WindowSizeClass {
	// Read so that the size class is recalculated when the configuration changes
	LocalConfiguration.current

	val density = LocalDensity.current
	// The window metrics bounds are in pixels, so the current density is needed to turn the size
	// into dp for the size classes.
	val windowSize = with (density) {
		WindowMetricsCalculator.getOrCreate()
			.computeCurrentWindowMetrics(activity)
			.bounds
			.toComposeRect()
			.size
			.toDpSize()
	}

	return WindowSizeClass.create(windowSize)
}
