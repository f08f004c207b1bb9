/*
 * Pairs one header name with its value. Data-class equality compares both fields.
 */
package http2

data class HttpHeader(val name: String, val value: String)
