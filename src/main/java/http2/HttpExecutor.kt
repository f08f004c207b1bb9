/*
 * Declares one operation that maps a d_2 request to an HttpRequest.
 */
package http2

import app.graphql.W_2
import app.graphql.d_2

interface HttpExecutor {
    fun <D : W_2.a_2> execute(apolloRequest: d_2<D>): HttpRequest
}
