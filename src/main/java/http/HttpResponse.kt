/*
 * Carries an HTTP status together with an optional typed body, error text and Throwable.
 */
package http

data class HttpResponse<out T : Any>(
    val status: Int,
    val body: T?,
    val errorBody: String?,
    val error: Throwable? = null,
) {
    companion object
}
