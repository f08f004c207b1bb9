package com.ixbevia.core.ui.composable.common

import androidx.fragment.app.FragmentManager

/**
 * The fragment manager screens use in previews, where no activity holds one.
 */
val previewFragmentManager: FragmentManager by lazy { object : FragmentManager() {} }
