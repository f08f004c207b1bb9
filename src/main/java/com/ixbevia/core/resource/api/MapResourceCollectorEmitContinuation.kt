/*
 * Holds the state of a suspended emit on MapResourceCollector: the resumed result, a label and the
 * values in flight. Visibility checks are suppressed so it can extend ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixbevia.core.resource.api

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class MapResourceCollectorEmitContinuation(outer: MapResourceCollector, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var result: Result<Any?>? = null
    var label = 0
    var resource: Any? = null
    var collector: Any? = null
    var value: Any? = null
    var owner: MapResourceCollector? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the top bit of label and keeps the other bits, so label 1 becomes Int.MIN_VALUE +
        // 1.
        this.label = label or Int.MIN_VALUE
        throw NullPointerException()
    }
}
