// Stands in for RudderStack's web module (com.rudderstack.web.internal.WebServiceImpl): the app's HttpClient over HttpURLConnection.
package com.rudderstack.web.internal

import com.rudderstack.rudderjsonadapter.RudderTypeAdapter
import http.HttpClient
import http.HttpResponse
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.ExecutorService
import java.util.zip.GZIPOutputStream
import json.codec.JsonCodec

/**
 * Sends each request on [executor]: a POST of the body when there is one, else a GET, to
 * [baseUrl] + endpoint with the query appended; a 2xx body is decoded through [jsonAdapter], any
 * other body is handed back as the error body.
 */
class WebServiceImpl(
    private val baseUrl: String,
    private val jsonAdapter: JsonCodec,
    private val defaultTimeout: Int,
    private val executor: ExecutorService,
) : HttpClient {
    override fun <T : Any> send(
        headers: Map<String, String>?,
        query: Map<String, String>?,
        body: String?,
        endpoint: String,
        responseTypeAdapter: RudderTypeAdapter<T>,
        isGzipEnabled: Boolean,
        callback: (response: HttpResponse<T>) -> Unit,
    ) {
        executor.execute {
            val queryString = query.orEmpty().entries.joinToString("&") { (k, v) -> "${encode(k)}=${encode(v)}" }
            val url = baseUrl.trimEnd('/') + "/" + endpoint.trimStart('/') + if (queryString.isEmpty()) "" else "?$queryString"
            val response = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    connection.connectTimeout = defaultTimeout
                    connection.readTimeout = defaultTimeout
                    headers?.forEach { (name, value) -> connection.setRequestProperty(name, value) }
                    if (body != null) {
                        connection.requestMethod = "POST"
                        connection.doOutput = true
                        if (isGzipEnabled) connection.setRequestProperty("Content-Encoding", "gzip")
                        val out = if (isGzipEnabled) GZIPOutputStream(connection.outputStream) else connection.outputStream
                        out.use { it.write(body.toByteArray()) }
                    }
                    val status = connection.responseCode
                    if (status in 200..299) {
                        val text = connection.inputStream.bufferedReader().use { it.readText() }
                        HttpResponse(status, jsonAdapter.fromJsonWithAdapter(text, responseTypeAdapter), null)
                    } else {
                        HttpResponse<T>(status, null, connection.errorStream?.bufferedReader()?.use { it.readText() })
                    }
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                HttpResponse<T>(-1, null, e.message, e)
            }
            callback(response)
        }
    }

    private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")
}
