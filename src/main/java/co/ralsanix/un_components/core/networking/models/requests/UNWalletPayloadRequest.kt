/*
 * Builds a Gson request body that nests one signed nonce three levels deep, serializing as
 * {"data":{"attributes":{"signedNonce":...}}}; each nested constructor passes the string down
 * unchanged.
 */
package co.ralsanix.un_components.core.networking.models.requests

import com.google.gson.annotations.SerializedName

class UNWalletPayloadRequest(visaSignedNonce: String) {
    @SerializedName("data")
    val data: UNWalletPayloadRequestData

    /**
     * The nested data object is created at construction time, so the nonce is fixed once the
     * request exists; nothing here validates or trims it.
     */
    init {
        data = UNWalletPayloadRequestData(visaSignedNonce)
    }

    class UNWalletPayloadRequestData(visaSignedNonce: String) {
        @SerializedName("attributes")
        val attributes: UNWalletPayloadRequestAttributes

        init {
            attributes = UNWalletPayloadRequestAttributes(visaSignedNonce)
        }
    }

    class UNWalletPayloadRequestAttributes(visaSignedNonce: String) {
        @SerializedName("signedNonce")
        val signedNonce: String

        init {
            signedNonce = visaSignedNonce
        }
    }
}
