/*
 * Draws one tappable finances link: a 40dp icon beside a title and a description, on a grey
 * rounded background.
 */
package com.ixbevia.app.features.finances

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.design.theme.ZbTheme
import com.ixbevia.core.ui.design.colors.ZbColor

/**
 * A finances link: icon, title and description. The click hands on the title as shown and the
 * icon's resource name.
 */
@Composable
internal fun FinanceLinkRow(
    modifier: Modifier = Modifier,
    title: Int,
    description: Int,
    icon: Int,
    onNavigateClicked: (String, String) -> Unit,
) {
    // The title is resolved once, so the text shown and the text handed to onNavigateClicked are
    // always the same string.
    val titleText = stringResource(title)
    // getResourceName returns the full name in the form package:type/entry. It throws if the icon
    // id doesn't exist.
    val iconName = LocalContext.current.resources.getResourceName(icon)
    // clickable comes before the inner 16dp padding, so the whole rounded row, padding included,
    // responds to taps. The earlier clip keeps the ripple inside the 12dp corners.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(ZbTheme.colors.color(ZbColor.zuiBackgroundGreyMain))
            .clickable { onNavigateClicked(titleText, iconName) }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative: a null contentDescription leaves the title and description as
        // what accessibility reads.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
        )
        // The 16dp start padding separates the text column from the icon.
        Column(modifier = Modifier.padding(start = 16.dp)) {
            Text(
                text = titleText,
                style = ZbTheme.typography.titleSmall,
                color = ZbTheme.colors.color(ZbColor.zuiTextPrimary),
            )
            // The description uses the tertiary text colour and a smaller style than the title.
            Text(
                text = stringResource(description),
                style = ZbTheme.typography.bodySmall,
                color = ZbTheme.colors.color(ZbColor.zuiTextTertiary),
            )
        }
    }
}
