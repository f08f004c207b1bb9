/*
 * Lays out a promotion banner as one row: the image, then a column with the title, the description
 * and a full-width call-to-action button, then a close button pinned to the top. Every text and
 * the image come from the promo's resource ids. The call to action hands its click straight to
 * onAction, while closing reports the close drawable's resource name instead of its id.
 */
package expensebanner

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.design.theme.ZbTheme
import app.di.DrawableIds
import app.ui.toggle2.PrimaryOutlinedSmallButton
import banner.BannerCard
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.ui.design.colors.ZbColor

/**
 * A promotion banner's content: image, title, description and call to action, with a close button
 * that reports the resource name of its icon.
 */
@Composable
fun ExpenseBanner(
    bannerData: BannerCard.Promo,
    onClose: (String) -> Unit,
    onAction: (String, ElementStyle) -> Unit,
) {
    // getResourceName gives the full package:type/entry name. It is read from the current context
    // on each composition, and it throws if the id cannot be found.
    val closeIconName = LocalContext.current.resources.getResourceName(DrawableIds.CLOSE)
    // 12dp separates the image, the text column and the close button.
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        Image(painter = painterResource(bannerData.imageRes), contentDescription = null)
        // weight(1f) gives the column the width left after the image and the close button, so long
        // texts wrap instead of pushing the close button out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = stringResource(bannerData.titleRes),
                color = ZbTheme.colors.color(ZbColor.focus90),
                style = ZbTheme.typography.titleMedium,
            )
            Text(
                text = stringResource(bannerData.descriptionRes),
                color = ZbTheme.colors.color(ZbColor.focus70),
                style = ZbTheme.typography.bodySmall,
            )
            // onAction is passed as the button's own click handler, so it receives exactly the
            // arguments the button gives.
            PrimaryOutlinedSmallButton(
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(bannerData.ctaRes),
                onClick = onAction,
            )
        }
        // UI tests find the close button by this test tag.
        IconButton(
            onClick = { onClose(closeIconName) },
            modifier = Modifier
                .align(Alignment.Top)
                .testTag("dashboard_screen/button_close_banner"),
        ) {
            Icon(painter = painterResource(DrawableIds.CLOSE), contentDescription = null)
        }
    }
}
