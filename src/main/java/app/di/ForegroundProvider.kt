package app.di

import kotlinx.coroutines.flow.StateFlow

/** Exposes whether the app process is in the foreground. */
interface ForegroundProvider {
    /**
     * As a StateFlow, collectors get the current value at once, then only changes.
     */
    val foreground: StateFlow<Boolean>
}
