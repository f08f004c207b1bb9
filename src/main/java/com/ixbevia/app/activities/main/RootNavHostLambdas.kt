/*
 * Holds the composable content for each root destination as stored lambdas, so every graph build
 * reuses the same instances instead of allocating new ones. The loading destination shows only a
 * full-screen surface. The login and home destinations pass AppRoute as their root.
 */
package com.ixbevia.app.activities.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.design.theme.ZbTheme
import com.ixbevia.app.features.home.HomeScreen
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.feature.login.LoginScreen

internal object RootNavHostLambdas {
    val emptyContent: @Composable () -> Unit = {}

    /**
     * The Box centers its child, but the Surface also fills the whole screen. The loading view is
     * therefore a blank sheet colored with ZbColor.zuiTextWhite, with empty content.
     */
    val surfaceContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = ZbTheme.colors.colorOf(ZbColor.zuiTextWhite),
                content = emptyContent,
            )
        }
    }

    val loginContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        LoginScreen(AppRoute)
    }

    val homeContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        HomeScreen(AppRoute)
    }
}
