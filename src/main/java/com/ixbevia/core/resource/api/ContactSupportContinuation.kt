/*
 * A ContinuationImpl that carries a ContactSupportEvent; when resumed, it stores the Result it
 * receives and flags label before throwing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixbevia.core.resource.api

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

private class ContactSupportContinuation<T>(
    @Suppress("UNUSED_PARAMETER") val contactSupportEvent: ContactSupportEvent,
    completion: Continuation<T>?,
) : ContinuationImpl(completion as Continuation<Any?>?) {

    var result: Any? = null

    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // ORing with Integer.MIN_VALUE sets only the sign bit, so label 0 becomes
        // Integer.MIN_VALUE and the lower bits are kept.
        label = label or Integer.MIN_VALUE
        throw NullPointerException()
    }

}
