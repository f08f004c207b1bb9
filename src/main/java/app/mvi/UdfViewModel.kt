package app.mvi

import android.util.Log
import androidx.lifecycle.ViewModel
import java.util.UUID

abstract class UdfViewModel<STATE_T, EVENT_T>: ViewModel() {
	companion object
	/**
	 * Four characters of a random UUID match each init log line with its clear line.
	 */
	private val shortId = UUID.randomUUID().toString().take(4) // short id logging
	init {
		Log.d("UdfViewModel", " >> init [${shortId}][${this::class.simpleName}]")
	}

	/**
	 * The view's events come in here. A view model overrides one of these three names; the others hand the event on to
	 * it, so a screen may call any of them.
	 */
	open fun processEvent(event: EVENT_T): Unit = onEvent(event)

	open fun onEvent(event: EVENT_T): Unit = handleEvent(event)

	open fun handleEvent(event: EVENT_T): Unit = processEvent(event)

	override fun onCleared() {
		super.onCleared()
		Log.d("UdfViewModel", "<<  clear [${shortId}][${this::class.simpleName}]")
	}
}
