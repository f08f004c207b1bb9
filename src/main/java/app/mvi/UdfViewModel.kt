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

	override fun onCleared() {
		super.onCleared()
		Log.d("UdfViewModel", "<<  clear [${shortId}][${this::class.simpleName}]")
	}
}
