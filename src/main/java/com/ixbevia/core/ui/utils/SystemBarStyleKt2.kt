/*
 * Picks one system bar style from the dark-mode flag and applies it to both the status bar and the
 * navigation bar while enabling edge-to-edge drawing.
 */
package com.ixbevia.core.ui.utils

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.applySystemBarStyle(darkMode: Boolean) {
    val barStyle = if (darkMode) darkSystemBarStyle() else autoSystemBarStyle()
    enableEdgeToEdge(statusBarStyle = barStyle, navigationBarStyle = barStyle)
}
