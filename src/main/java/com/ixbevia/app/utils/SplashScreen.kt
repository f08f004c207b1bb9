package com.ixbevia.app.utils

import androidx.core.splashscreen.SplashScreen

// Keeps the splash screen for at least durationMs and while additional asks for it; onExiting runs once when it goes.
fun SplashScreen.keepOnScreenFor(
    durationMs: Long,
    additional: SplashScreen.KeepOnScreenCondition = SplashScreen.KeepOnScreenCondition { noAdditionalWait() },
    onExiting: () -> Unit,
) {
    val startTime = System.currentTimeMillis()
    // The condition is polled repeatedly, so this flag keeps onExiting to a single call.
    var onExitingHasBeenCalled = false
    setKeepOnScreenCondition {
        (System.currentTimeMillis() - startTime < durationMs || additional.shouldKeepOnScreen()).also { keepOnScreen ->
            if (!keepOnScreen && !onExitingHasBeenCalled) {
                onExitingHasBeenCalled = true
                onExiting()
            }
        }
    }
}

/**
 * With this default only the timer decides, e.g. 1000 ms keeps the splash until 1000 ms have
 * passed.
 */
private fun noAdditionalWait() = false
