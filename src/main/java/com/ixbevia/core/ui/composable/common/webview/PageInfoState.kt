/*
 * Holds four nullable page details, each backed by its own Compose mutable state, so a composable
 * that reads one property recomposes when that property is assigned. Every property starts as
 * null, and each setter stores the value exactly as given, with no checks.
 */
package com.ixbevia.core.ui.composable.common.webview

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf

/** Page details held as Compose state. */
@Stable
class PageInfoState {
	private val titleState = mutableStateOf<String?>(value = null)
	var title: String?
		get() = titleState.value
		set(value) {
			titleState.value = value
		}

	private val descriptionState = mutableStateOf<String?>(value = null)
	var description: String?
		get() = descriptionState.value
		set(value) {
			descriptionState.value = value
		}

	private val originalUrlState = mutableStateOf<String?>(value = null)
	var originalUrl: String?
		get() = originalUrlState.value
		set(value) {
			originalUrlState.value = value
		}

	private val urlState = mutableStateOf<String?>(value = null)
	var url: String?
		get() = urlState.value
		set(value) {
			urlState.value = value
		}
}
