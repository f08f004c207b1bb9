/*
 * Fetches the nonce that an app integrity check for a device is made with.
 */
package service

import r5.TokenResponse

interface NonceService {
    suspend fun getAppIntegrityNonce(deviceId: String): TokenResponse.Token
}
