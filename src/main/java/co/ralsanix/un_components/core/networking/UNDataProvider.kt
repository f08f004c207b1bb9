/*
 * Wraps two Retrofit services: one downloads raw bytes, the other exchanges a signed nonce for a
 * wallet payload. Each method reports through a completion callback that receives either a value
 * or an Error. The general service starts on the sandbox build and is rebuilt whenever the SDK's
 * initialization settings report a different environment. The secure service is fixed at
 * construction. Both requests send the customer token as a bearer Authorization header and run
 * asynchronously via enqueue.
 */
package co.ralsanix.un_components.core.networking

import co.ralsanix.un_components.common.models.UNComponentsEnvironment
import co.ralsanix.un_components.core.networking.models.requests.UNWalletPayloadRequest
import co.ralsanix.un_components.core.networking.models.responses.UNWalletPayloadResponse
import co.ralsanix.un_components.core.networking.services.UNApiService
import co.ralsanix.un_components.core.networking.services.UNSecureApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import sdk.init.SdkFacade

class UNDataProvider {
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Mutable so the environment observer can swap it; requests made before the first settings
     * emission go to the sandbox build.
     */
    private var apiService = RetrofitProvider.sandboxRetrofit().create(UNApiService::class.java)
    private val secureApiService =
        RetrofitProvider.secureRetrofit()
            .create(UNSecureApiService::class.java)

    init {
        // Started at construction so the service tracks the environment for this provider's whole
        // lifetime.
        setupObservers()
    }

    // Recreates the API service whenever the configured environment changes.
    private fun setupObservers() {
        scope.launch {
            // Null settings are skipped and repeats are dropped, so emissions Sandbox, Sandbox,
            // Production rebuild the service twice.
            SdkFacade.getInstance().configService.getInitializationSettings().filterNotNull().map {
                it.environment
            }.distinctUntilChanged().collect {
                // Every environment other than Production falls back to the sandbox build.
                when (it) {
                    UNComponentsEnvironment.Production -> apiService =
                        RetrofitProvider.productionRetrofit().create(UNApiService::class.java)

                    else -> apiService =
                        RetrofitProvider.sandboxRetrofit().create(UNApiService::class.java)
                }
            }
        }
    }


    /**
     * The call reads apiService at call time, so it uses whichever environment was last applied.
     */
    fun downloadBytes(url: String, customerToken: String, completion: (bytes: ByteArray?, error: Error?) -> Unit) {
        val headers = mapOf("Authorization" to "Bearer $customerToken")
        apiService.download(headers, url).enqueue(BytesCallback(completion))
    }

    fun submitWalletPayload(signedNonce: String, cardId: String, customerToken: String, completion: (payload: String?, error: Error?) -> Unit) {
        val headers = mapOf(
            "Content-Type" to "application/vnd.api+json",
            "Authorization" to "Bearer $customerToken"
        )
        val request = UNWalletPayloadRequest(signedNonce)
        secureApiService.getWalletPayload(headers, cardId, request).enqueue(WalletPayloadCallback(completion))
    }

    private class BytesCallback(
        private val completion: (bytes: ByteArray?, error: Error?) -> Unit,
    ) : Callback<ResponseBody> {
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            completion(null, Error(t.localizedMessage))
        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            // A non-2xx response reports its HTTP status message and never reads the body.
            if (!response.isSuccessful) {
                completion(null, Error(response.message()))
                return
            }
            // A successful response with no body reaches completion as (null, null).
            val body = response.body()?.bytes()
            completion(body, null)
        }
    }

    private class WalletPayloadCallback(
        private val completion: (payload: String?, error: Error?) -> Unit,
    ) : Callback<UNWalletPayloadResponse> {

        override fun onFailure(call: Call<UNWalletPayloadResponse>, t: Throwable) {
            completion(null, Error(t.localizedMessage))
        }

        override fun onResponse(call: Call<UNWalletPayloadResponse>, response: Response<UNWalletPayloadResponse>) {
            // The payload is taken only if the body and every nested level are present. Otherwise,
            // including for non-2xx responses, the HTTP status message is reported.
            val payload = response.body()?.data?.attributes?.payload
            if (payload != null) {
                completion(payload, null)
            } else {
                completion(null, Error(response.message()))
            }
        }

    }
}
