/*
 * Renders a vertically scrolling list of "what's new" detail blocks, picking a private composable
 * for each item by its content type: header, image, body text or footnote. Each branch draws only
 * when the payload that matches the type is non-null. Images load remotely through PreviewImage,
 * with a loading placeholder and a tappable error placeholder that retries. The system back press
 * is passed to the caller's callback, and a BACK close type adds extra space at the end.
 */
package app.whatsnew.details

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import androidx.activity.compose.BackHandler
import app.design.theme.ZbTheme
import app.di.Strings
import app.remoteimage.PreviewImage
import app.zen.WhatsNewResponse

import com.ixbevia.apollo.type.WhatsNewContentType
import com.ixbevia.app.features.whatsnew.CloseType
import com.ixbevia.core.ui.composable.common.MarkdownText
import com.ixbevia.core.ui.design.colors.ZbColor

@Composable
fun WhatsNewDetailsScreen(
    closeType: CloseType? = CloseType.DISMISS,
    detailItems: List<WhatsNewResponse.DetailItem>,
    onBackPressed: () -> Unit,
) {
    // While this screen is composed, back presses go to the caller's callback instead of the
    // default back behavior.
    BackHandler {
        onBackPressed()
    }
    Column(
        modifier = Modifier
            .testTag("whats_new_screen/details")
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // The index is used only to give a leading image extra spacing below it.
        detailItems.forEachIndexed { index, detailItem ->
            when (detailItem.type) {
                // A detail item might be one of the supported types.
                WhatsNewContentType.header -> {
                    // If the header payload is null, the item renders nothing rather than failing.
                    // The other branches follow the same pattern.
                    detailItem.onWhatsNewHeaderItem?.let {
                        WhatsNewDetailHeader(it.text, it.textColor)
                    }
                }
                WhatsNewContentType.image -> {
                    detailItem.onWhatsNewImageItem?.let {
                        // Example: an image at index 0 gets 8 dp of outer bottom padding plus the
                        // 8 dp applied inside WhatsNewDetailImage, 16 dp in total. Later images
                        // get only the inner 8 dp.
                        Box(
                            modifier = Modifier
                                .padding(bottom = if (index == 0) 8.dp else 0.dp),
                        ) {
                            WhatsNewDetailImage(it.url)
                        }
                    }
                }
                WhatsNewContentType.footnote -> {
                    detailItem.onWhatsNewFootnoteItem?.let {
                        WhatsNewDetailFootnote(it.text)
                    }
                }
                WhatsNewContentType.text -> {
                    detailItem.onWhatsNewTextItem?.let {
                        WhatsNewDetailText(it.text)
                    }
                }
                // If unsupported, that will show nothing
                WhatsNewContentType.UNKNOWN__ -> {}
            }
        }
        // The default is DISMISS, so the trailing 24 dp spacer appears only when the caller passes
        // BACK. A null close type also skips it.
        if (closeType == CloseType.BACK) {
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

@Composable
private fun WhatsNewDetailImage(url: String?) {
    // Remote images are not loaded in previews; the loading placeholder is shown instead.
    if (!LocalInspectionMode.current) {
        // The error slot receives PreviewImage's retry lambda and hands it to the placeholder, so
        // tapping the failed image retries the load.
        PreviewImage(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp)
                .clip(shape = RoundedCornerShape(5.dp)),
            url = url,
            contentScale = ContentScale.Crop,
            alignment = Alignment.TopCenter,
            loading = { WhatsNewDetailImagePlaceHolderLoading() },
            error = { retry -> WhatsNewDetailImagePlaceHolderError(retry) },
            contentDescription = null,
        )
    } else {
        // In inspection mode the grey loading box stands in for the image, so previews keep the
        // same height.
        WhatsNewDetailImagePlaceHolderLoading()
    }
}

@Composable
private fun WhatsNewDetailImagePlaceHolderLoading() {
    // Padding comes before background, so the tinted box is 182 dp tall and has an 8 dp
    // transparent gap under it inside the 190 dp slot.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(190.dp)
            .padding(bottom = 8.dp)
            .background(
                color = ZbTheme.colors.color(ZbColor.focusDeviation_20_40),
                shape = RoundedCornerShape(5.dp),
            ),
    )
}

@Composable
private fun WhatsNewDetailImagePlaceHolderError(onRetry: () -> Unit) {
    // Because clickable comes after padding, the tap area covers only the tinted box and not the 8
    // dp gap below it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(190.dp)
            .padding(bottom = 8.dp)
            .background(
                color = ZbTheme.colors.color(ZbColor.focusDeviation_20_40),
                shape = RoundedCornerShape(5.dp),
            )
            .clickable { onRetry() },
        contentAlignment = Alignment.Center,
    ) {
        // The error message is centred in the box in the theme's label style.
        Text(
            text = stringResource(id = Strings.imageLoadError),
            color = ZbTheme.colors.color(ZbColor.focus00),
            style = ZbTheme.typography.labelMedium,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun WhatsNewDetailHeader(text: String, textColor: String) {
    // The color comes from a string that the theme resolves through getColor, so the data can set
    // it. The other text blocks use fixed ZbColor tokens.
    Text(
        text = text,
        modifier = Modifier.padding(bottom = 8.dp),
        color = ZbTheme.colors.getColor(textColor),
        style = ZbTheme.typography.titleLarge,
    )
}

@Composable
private fun WhatsNewDetailText(text: String) {
    // Body text goes through MarkdownText, so it can carry markdown formatting. Headers and
    // footnotes render as plain Text.
    MarkdownText(
        modifier = Modifier.padding(bottom = 8.dp),
        text = text,
        style = ZbTheme.typography.bodyMedium,
        color = ZbTheme.colors.color(ZbColor.wisdom40),
    )
}

@Composable
private fun WhatsNewDetailFootnote(text: String) {
    // Footnotes use the smallest body style and a muted color token to set them apart from body
    // text.
    Text(
        text = text,
        modifier = Modifier.padding(bottom = 8.dp),
        color = ZbTheme.colors.color(ZbColor.focus50),
        style = ZbTheme.typography.bodySmall,
    )
}
