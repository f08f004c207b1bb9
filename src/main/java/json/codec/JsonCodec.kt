/*
 * Abstracts JSON conversion: encoding takes an optional adapter, decoding takes a class or an
 * adapter, and every result is nullable.
 */
package json.codec

import com.rudderstack.rudderjsonadapter.RudderTypeAdapter

interface JsonCodec {
    fun <T : Any> toJson(obj: T, typeAdapter: RudderTypeAdapter<T>?): String?
    fun <T : Any> fromJson(json: String, resultClass: Class<T>): T?
    fun <T : Any> fromJsonWithAdapter(json: String, typeAdapter: RudderTypeAdapter<T>): T?
}
