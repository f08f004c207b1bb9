/*
 * Declares a singleton object that subclasses the AndroidX fragment manager.
 */
package com.ixbevia.core.ui.composable.common

import androidx.fragment.app.FragmentManager

object Spacing : FragmentManager()
