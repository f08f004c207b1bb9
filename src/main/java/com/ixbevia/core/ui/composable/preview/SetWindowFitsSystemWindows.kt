package com.ixbevia.core.ui.composable.preview

import android.app.Activity
import androidx.core.view.WindowCompat

/**
 * A null activity or window does nothing; otherwise content stays clear of system bars.
 */
internal suspend fun setWindowFitsSystemWindows(activity: Activity?) {
  activity?.window?.let { WindowCompat.setDecorFitsSystemWindows(it, true) }
}
