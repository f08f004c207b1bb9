package http

import com.rudderstack.rudderjsonadapter.RudderTypeAdapter

interface HttpClient {
    /**
     * The result comes through callback rather than a return value, and responseTypeAdapter sets
     * the type of HttpResponse.body.
     */
    fun <T : Any> send(
        headers: Map<String, String>?,
        query: Map<String, String>?,
        body: String?,
        endpoint: String,
        responseTypeAdapter: RudderTypeAdapter<T>,
        isGzipEnabled: Boolean,
        callback: (response: HttpResponse<T>) -> Unit,
    )
}
