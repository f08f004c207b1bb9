/*
 * Lets this package use the shared ApiResponse type under its own name.
 */
package api

typealias ApiResponse<T> = shared.ApiResponse<T>
