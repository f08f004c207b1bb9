/*
 * Models an HTTP request that can only be made through its nested builder. The builder collects a
 * method, URL, headers, an optional body and an execution context, then build creates the request.
 * newBuilder goes the other way: it seeds a builder from an existing request so that request can
 * be changed and rebuilt.
 */
package http2

import com.apollographql.apollo.api.http.HttpMethod
import app.graphql.L_2

class HttpRequest private constructor(
    val method: HttpMethod,
    val url: String,
    val headers: List<HttpHeader>,
    val body: HttpBody?,
    private val executionContext: L_2,
) {
    /**
     * Method and URL default to this request's own values. Body, headers and context are copied
     * in, so the builder starts out describing the same request.
     */
    fun newBuilder(
        method: HttpMethod = this.method,
        url: String = this.url
    ): HttpRequestBuilder {
        val builder = HttpRequestBuilder(method, url)
        body?.let(builder::body)
        builder.addHeaders(headers)
        // Goes through addExecutionContext, so the context is combined with the builder's starting
        // L_2.b using d instead of being assigned.
        builder.addExecutionContext(executionContext)
        return builder
    }

    class HttpRequestBuilder(private val method: HttpMethod, private val url: String) {
        private var body: HttpBody? = null
        private val headers = mutableListOf<HttpHeader>()
        private var executionContext: L_2 = L_2.b

        fun clearAllHeaders() = apply {
            headers.clear()
        }

        /**
         * Appends without checking for an existing header with that name, so duplicates can build
         * up. findHeaderValue then returns the first one.
         */
        fun addHeader(name: String, value: String) = apply {
            headers.add(HttpHeader(name, value))
        }

        internal fun addHeaders(headers: List<HttpHeader>) = apply {
            this.headers.addAll(headers)
        }

        fun body(body: HttpBody) = apply {
            this.body = body
        }

        internal fun addExecutionContext(executionContext: L_2) = apply {
            // Each call combines the given context with the one already held using d, so repeated
            // calls add up instead of overwriting.
            this.executionContext = this.executionContext.d(executionContext)
        }

        /**
         * Clears first, so the builder ends up holding exactly the given list.
         */
        fun replaceHeaders(headers: List<HttpHeader>) = apply {
            this.headers.clear()
            this.headers.addAll(headers)
        }

        /**
         * Body stays null unless body() was called, which gives a request with no body.
         */
        fun build(): HttpRequest {
            return HttpRequest(
                method = method,
                url = url,
                headers = headers,
                body = body,
                executionContext = executionContext
            )
        }
    }
}
