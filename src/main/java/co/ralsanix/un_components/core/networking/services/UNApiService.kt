package co.ralsanix.un_components.core.networking.services

import co.ralsanix.un_components.core.networking.models.requests.UNWalletPayloadRequest
import co.ralsanix.un_components.core.networking.models.responses.UNWalletPayloadResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

/** The bank API the components download files from. */
interface UNApiService {
    @GET
    fun download(@HeaderMap headers: Map<String, String>, @Url url: String): Call<ResponseBody>
}

/** The bank's secure API: a card's encrypted payload for the wallet. */
interface UNSecureApiService {
    @POST("cards/{cardId}/mobile-wallet-payload")
    fun getWalletPayload(
        @HeaderMap headers: Map<String, String>,
        @Path("cardId") cardId: String,
        @Body request: UNWalletPayloadRequest,
    ): Call<UNWalletPayloadResponse>
}
