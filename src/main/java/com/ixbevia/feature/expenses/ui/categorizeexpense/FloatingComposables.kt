/*
 * Draws a capsule-shaped floating button holding a localized label and a trailing icon, shown only
 * while visible is true. It fades in, and it fades out while sliding away. Each click passes the
 * label text to the caller. When enabled is false, clicks are ignored but the button stays on
 * screen.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixbevia.core.ui.design.colors.ZbColor
import resources.IconRes
import resources.StringRes
import app.design.theme.ZbTheme as DesignTheme

@Composable
internal fun FloatingScrollButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    visible: Boolean,
    onClick: (text: String) -> Unit,
) {
    // The label is resolved once, outside the animated content, so the string that is displayed is
    // the same one that onClick receives.
    val text = stringResource(StringRes.scrollButtonLabel)
    // The exit animation adds slideOutVertically, whose default offset moves the content up by
    // half its height while it fades.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut() + slideOutVertically(),
    ) {
        // The background is drawn before clickable, so the click area covers the whole tinted
        // capsule, padding included.
        Box(
            modifier = Modifier
                .background(
                    color = DesignTheme.colors.resolve(ZbColor.wisdomDeviation_10_50),
                    shape = RoundedCornerShape(50),
                )
                .clickable(enabled) { onClick(text) },
        ) {
            // The padding sits inside the clickable box, so it enlarges the touch target as well
            // as the visible capsule.
            Row(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 12.dp,
                    bottom = 8.dp,
                ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The text and the icon resolve the same theme color, so both change together if
                // the palette changes.
                Text(
                    text = text,
                    color = DesignTheme.colors.resolve(ZbColor.focusDeviation_90_10),
                    style = DesignTheme.typography.labelLarge,

                    modifier = Modifier.padding(end = 4.dp),
                )
                Icon(
                    painter = painterResource(IconRes.scrollButtonIcon),
                    contentDescription = "",
                    tint = DesignTheme.colors.resolve(ZbColor.focusDeviation_90_10),
                )
            }
        }
    }
}
