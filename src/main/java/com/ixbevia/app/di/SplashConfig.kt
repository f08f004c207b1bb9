package com.ixbevia.app.di

import resources.R

/** The integer resource that holds how long the splash screen stays up, in milliseconds. */
object SplashConfig {
    val splashDelayResId: Int = R.integer.splash_delay
}
