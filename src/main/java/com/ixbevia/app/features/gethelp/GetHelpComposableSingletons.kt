/*
 * Holds the fixed composable lambdas for the help feature: two icon contents, both drawing the
 * same list drawable with no content description, and two previews. The previews render the help
 * button and the full help screen with fixed sample data and drop every interaction, so nothing
 * reaches a view model.
 */
package com.ixbevia.app.features.gethelp

import android.net.Uri
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.f_2
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import config.AppEnvironment
import preview.placeholderHelpInfo
import app.di.DrawableIds

internal object GetHelpComposableSingletons {
    /**
     * Icon content used by the help screen.
     */
    val screenIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableIds.listIcon),
            contentDescription = null
        )
    }

    /**
     * Icon content used by the help option list.
     */
    val listIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableIds.listIcon),
            contentDescription = null
        )
    }

    /**
     * Preview content for a single help button.
     */
    val helpButtonPreview: @Composable f_2.() -> Unit = {
        GetHelpButton(
            title = "Title",
            subtitle = "Description goes here",
            leadingIcon = DrawableIds.optionIcon,
            identifier = "test",
            onClick = { _, _, _ ->
                // ignore clicks
            }
        )
    }

    /**
     * Preview content for the help screen with placeholder state.
     */
    val helpScreenPreview: @Composable f_2.() -> Unit = {
        GetHelpScreenWithState(
            paddingValues = PaddingValues(0.dp),
            state = GetHelpViewState(
                placeholderHelpInfo(),
                AppEnvironment(
                    version = "1.0",
                    versionCode = 420,
                    flavor = "SampleEnv",
                    sourceProductKey = "HelpInfo",
                    apiUrlEndpoint = Uri.parse("https://www.google.com")
                )
            ),
            onEvent = { event ->
                // ignore events
            }
        )
    }
}
