/*
 * Holds two reusable composable lambdas for the formation tracker: a tracker icon, and a centered
 * title-and-subtitle column typed to run inside an AnimatedVisibility content scope. Both read
 * resources and ZbTheme values when they compose, not when the object is created.
 */
package com.ixbevia.feature.formation.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixbevia.core.ui.design.colors.ZbColor
import resources.FormationIcons
import resources.FormationStrings
import app.design.theme.ZbTheme

/**
 * Composable lambdas shared by the formation tracker screen.
 */
internal object FormationTrackerComposables {
    /**
     * A null contentDescription marks the icon as decorative, so accessibility services skip it.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(FormationIcons.tracker_icon),
            contentDescription = null,
        )
    }

    /**
     * The AnimatedVisibilityScope receiver lets this lambda be passed directly as
     * AnimatedVisibility content.
     */
    val animatedContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Column {
            val titleText = stringResource(FormationStrings.tracker_title)
            val titleTextStyle = ZbTheme.typography.titleMedium
            val titleTextColor = ZbTheme.colors.resolve(ZbColor.focus90)
            Text(
                text = titleText,
                modifier = Modifier.fillMaxWidth(),
                color = titleTextColor,
                textAlign = TextAlign.Center,
                style = titleTextStyle,
            )
            // Only the subtitle gets 16dp horizontal padding, so its wrapped lines sit inset from
            // the full-width title.
            val subtitleModifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
            val subtitleText = stringResource(FormationStrings.tracker_subtitle)
            val subtitleTextStyle = ZbTheme.typography.titleSmall
            // Same color token as the title, so the two lines differ only in typography and
            // padding.
            val subtitleTextColor = ZbTheme.colors.resolve(ZbColor.focus90)
            Text(
                text = subtitleText,
                modifier = subtitleModifier,
                color = subtitleTextColor,
                textAlign = TextAlign.Center,
                style = subtitleTextStyle,
            )
        }
    }
}
