/*
 * Makes shared.ApiResponse usable from this package without importing it.
 */
package network

typealias ApiResponse<T> = shared.ApiResponse<T>
