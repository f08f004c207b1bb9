/*
 * Single-case sealed event carrying one load outcome as a Result.
 */
package app.events

sealed class LoadEvent {
    data class LoadResult(val onLoadResponse: Result<Any>) : LoadEvent() {
        override fun toString() = "OnLoad(onLoadResponse=$onLoadResponse)"
    }
}
