/*
 * Bridges an Android Lifecycle into Compose. Each function remembers a holder that starts at
 * ON_ANY and registers an observer in a DisposableEffect. The observer writes every event into the
 * holder and is removed when the effect leaves composition. One function returns Compose State and
 * the other returns a StateFlow.
 */
package com.ixbevia.core.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Registers a [LifecycleEventObserver] and remembers it using [DisposableEffect].
 *
 * @return a [State] representing provided lifecycle's [Lifecycle.Event]s
 */
@Composable
public fun Lifecycle.observeAsState(): State<Lifecycle.Event> {
    val eventState = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }

    // The effect is keyed on Unit, so if the Lifecycle receiver changes on recomposition, the
    // observer stays on the original lifecycle.
    DisposableEffect(Unit) {
        val observer = LifecycleEventObserver { _, event ->
            eventState.value = event
        }

        this@observeAsState.addObserver(observer)

        onDispose {
            this@observeAsState.removeObserver(observer)
        }
    }

    return eventState
}

/**
 * Exposes the [Lifecycle.Event]s of [lifecycleOwner] as a [StateFlow].
 */
@Composable
public fun observeLifecycleAsStateFlow(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
): StateFlow<Lifecycle.Event> {
    val eventState = remember { MutableStateFlow(Lifecycle.Event.ON_ANY) }

    // The effect is keyed on the owner, so a new owner disposes the old observer and registers a
    // fresh one.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event -> eventState.value = event }

        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    return eventState
}
