/*
 * Sealed result where Success holds non-null data and Error, typed Nothing, fits every
 * ApiResult<T>.
 */
package wallet

sealed class ApiResult<out T> {
    data class Success<T : Any>(val data: T) : ApiResult<T>()
    data class Error(val error: UNVPError) : ApiResult<Nothing>()
}
