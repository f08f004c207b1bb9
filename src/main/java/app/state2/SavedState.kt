/*
 * Key-value store whose entries can be mirrored by state flows and filled by state providers, and
 * turned into a validated Bundle through stateSaver. Reads prefer a non-null state flow value over
 * the map; writes update the map and any flow for the key.
 */
package app.state2

import android.os.Bundle
import androidx.core.os.bundleOf
import kotlinx.coroutines.flow.MutableStateFlow
import savedstate.BundleValidator
import savedstate.StateRegistry

internal class SavedState(initialState: Map<String, Any?> = mapOf()) {

	private val state: MutableMap<String, Any?> = initialState.toMutableMap()

	private val savedStateProviders = mutableMapOf<String, StateRegistry.StateProvider>()

	private val liveFlows = mutableMapOf<String, MutableStateFlow<Any?>>()
	private val stateFlows = mutableMapOf<String, MutableStateFlow<Any?>>()

	val stateSaver = StateRegistry.StateProvider { saveState() }

	@Suppress("UNCHECKED_CAST")
	fun <T> get(key: String): T? {
		return try {
			// A null flow value falls through to the plain map entry.
			stateFlows[key]?.value?.let { return@get it as T }
				?: state[key] as T?
		} catch (e: ClassCastException) {
			// If the key was reused for a value of another type, the entry is removed.
			remove(key)
			null
		}
	}

	fun <T> remove(key: String): T? {
		val prevValue = state.remove(key)
		liveFlows.remove(key)
		return prevValue as T?
	}

	operator fun <T> set(key: String, value: T) {
		state[key] = value
		liveFlows[key]?.value = value
		stateFlows[key]?.value = value
	}

	private fun saveState(): Bundle {
		// Flow values are copied in first and provider output second, so a provider wins when both
		// use the same key.
		stateFlows.toMap().forEach { (key, stateFlow) -> set(key, stateFlow.value) }
		savedStateProviders.toMap().forEach { (key, provider) -> set(key, provider.provide()) }
		val floatingState = bundleOf(*state.map { it.toPair() }.toTypedArray())
		BundleValidator.validate(floatingState)
		return floatingState
	}
}
