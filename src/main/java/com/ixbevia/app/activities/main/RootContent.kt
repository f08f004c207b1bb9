/*
 * Passes the activity's navigation controller and view model on to RootScreen unchanged.
 */
package com.ixbevia.app.activities.main

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

@Composable
internal fun RootContent(navController: NavHostController, rootViewModel: RootViewModel) {
    RootScreen(navController, rootViewModel)
}
