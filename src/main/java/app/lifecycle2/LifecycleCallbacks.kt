/*
 * Declares a pair of suspending hooks, one for app start and one for app stop.
 */
package app.lifecycle2

interface LifecycleCallbacks {
    suspend fun onAppStart()
    suspend fun onAppStop()
}
