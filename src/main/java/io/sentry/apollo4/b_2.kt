package io.sentry.apollo4

import io.sentry.vendor.Base64
import app.graphql.C_2
import app.graphql.S_2
import app.graphql.W_2
import app.graphql.b0_2
import app.graphql.d_2

object b_2 {
    /**
     * Kotlin's toByteArray uses UTF-8, and NO_WRAP keeps the output on one line, e.g. "ab" becomes
     * "YWI=".
     */
    fun a(value: String): String = value.toByteArray().let { Base64.encodeToString(it, Base64.NO_WRAP) }

    fun b(request: d_2<out W_2.a_2>): C_2? = scalarAdapters(request)

    fun c(request: d_2<out W_2.a_2>): String = operationType(request)

    private fun <D : W_2.a_2> scalarAdapters(request: d_2<D>): C_2? =
        request.a().b(C_2.h)

    /**
     * Operations that are neither b0_2 nor S_2 report their class simple name instead of a fixed
     * word.
     */
    private fun <D : W_2.a_2> operationType(apolloRequest: d_2<D>): String =
        when (apolloRequest.h()) {
            is b0_2 -> "query"
            is S_2 -> "mutation"
            else -> apolloRequest.h().javaClass.simpleName
        }
}
