/*
 * Fetches an app-integrity nonce for a device by running a GraphQL query through Apollo on the IO
 * dispatcher and returning its token.
 */
package com.ixbevia.data.integrity.impl.service

import com.apollographql.apollo.ApolloClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import r5.TokenResponse
import service.NonceService

class ApolloIntegrityNonceService(
  private val client: ApolloClient
) : NonceService {

  override suspend fun getAppIntegrityNonce(deviceId: String) =
      withContext(Dispatchers.IO) {
        // dataAssertNoErrors throws when the response has GraphQL errors or no data, so no null
        // token is returned.
        client.query(TokenResponse(deviceId)).execute().dataAssertNoErrors.token
      }
}
