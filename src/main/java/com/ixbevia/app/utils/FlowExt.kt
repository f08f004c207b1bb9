package com.ixbevia.app.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Maps a Flow of type T to a Flow of type Unit.
 */
fun <T> Flow<T>.mapToUnit(): Flow<Unit> = map { Unit }
