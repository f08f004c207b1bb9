/*
 * Implements f_2 with an emit that ignores every value it receives.
 */
package com.ixbevia.app.utils

import kotlinx.coroutines.flow.f_2

internal class EmptyFlowCollector<T> : f_2<T> {
    override suspend fun emit(value: T) {}
}
