/*
 * Holds the state of a suspended MapResourceFlow call: the resumed result, a label and the owner.
 * Visibility checks are suppressed so it can extend ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixbevia.core.resource.api

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class MapResourceFlowContinuation(flow: MapResourceFlow, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var result: Result<Any?>? = null
    var label = 0
    var owner: MapResourceFlow? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the top bit of label and keeps the rest, so 2 becomes Int.MIN_VALUE + 2.
        this.label = label or Int.MIN_VALUE
        throw NullPointerException()
    }
}
