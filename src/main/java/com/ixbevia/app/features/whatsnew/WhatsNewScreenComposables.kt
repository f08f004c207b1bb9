package com.ixbevia.app.features.whatsnew

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.di.DrawableIds
import app.di.Strings

/** WhatsNewScreenComposables is a singleton that provides the icon Composables used on the What's New screen */
object WhatsNewScreenComposables {
    /** The first icon Composable */
    val firstIconComposable: @Composable () -> Unit = {
        Icon(painterResource(DrawableIds.firstIcon), stringResource(Strings.firstIconDescription))
    }

    /** The second icon Composable */
    val secondIconComposable: @Composable () -> Unit = {
        Icon(painterResource(DrawableIds.secondIcon), stringResource(Strings.secondIconDescription))
    }
}
