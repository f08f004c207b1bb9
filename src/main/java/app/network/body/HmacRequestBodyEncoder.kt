package app.network.body

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.RequestBody
import okio.Buffer

/** Signs the given header values and the body, in that order, with HMAC-SHA256 under [secret]; hex digits. */
class HmacRequestBodyEncoder(private val secret: String) : RequestBodyEncoder {
    override fun encode(headers: List<String>, requestBody: RequestBody?): String {
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA256")) }
        headers.forEach { mac.update(it.toByteArray()) }
        requestBody?.let { body -> mac.update(Buffer().also { body.writeTo(it) }.readByteArray()) }
        return mac.doFinal().joinToString("") { "%02x".format(it) }
    }
}
