/*
 * The single event wraps a load outcome, success or failure, in Result.
 */
package app.events

sealed class LoadResultEvent {
    data class OnLoad(val onLoadResult: Result<Any?>) : LoadResultEvent()
}
