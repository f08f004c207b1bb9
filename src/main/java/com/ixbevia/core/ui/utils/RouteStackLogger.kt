/*
 * Logs, for each back-stack entry the flow emits, the routes of the whole current back stack under
 * a tag.
 */
package com.ixbevia.core.ui.utils

import android.util.Log
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import kotlinx.coroutines.flow.FlowCollector

internal class RouteStackLogger(private val navController: NavController, private val logTag: String) :
    FlowCollector<NavBackStackEntry> {
    override suspend fun emit(value: NavBackStackEntry) {
        recordBackStack(entry = value)
    }

    suspend fun recordBackStack(entry: NavBackStackEntry?) {
        // The emitted entry is ignored and the routes are read from currentBackStack with its
        // first entry dropped; destinations without a route appear as null.
        val routes = navController.currentBackStack.value.map { it.destination.route }.drop(1)
        // Show the back stack, without the default graph route
        Log.d("Navigation", "--> [$logTag] $routes")
    }
}
