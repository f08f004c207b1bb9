/*
 * Keeps the last result and a label for a suspended call, on top of the standard library's
 * internal ContinuationImpl, which is why the visibility checks are suppressed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixbevia.core.resource.api

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

final class CombineResources3Continuation(
    owner: EffectEnvelope,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    private var result: Any? = null
    private var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the label's sign bit while keeping its lower bits.
        label = label or Integer.MIN_VALUE
        throw NullPointerException()
    }
}
