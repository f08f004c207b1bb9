/*
 * Renders a tappable product card in Compose: a rounded, shadowed box with an optional corner
 * badge, a 64 dp image loaded from a URL, and a title above a description. ProductCard builds the
 * layout and hands the image's loading and error states, plus the whole image slot in preview
 * mode, to PlaceholderImage, so that slot keeps the same 64 dp size in every state.
 */
package product

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ixbevia.core.ui.design.colors.ZbColor
import coil.compose.SubcomposeAsyncImage
import resources.Drawables
import app.ui.shadows.cardShadow
import app.design.theme.ZbTheme

/**
 * onClick defaults to a no-op, but clickable is still applied, so the card stays clickable and
 * shows click feedback even when no handler is passed.
 */
@Composable
public fun ProductCard(
    modifier: Modifier = Modifier,
    backgroundColor: Color = ZbTheme.colors.color(ZbColor.zuiBackgroundGreyDark),
    imageUrl: String,
    title: String,
    description: String,
    label: String? = null,
    labelBackgroundColor: Color? = null,
    labelTextColor: Color? = null,
    onClick: () -> Unit = {},
) {
    // Modifier order matters here: the shadow is applied first, then the 1 dp padding insets the
    // rounded background inside it, and clickable comes after the padding, so the touch area is
    // the inset background region.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .cardShadow()
            .padding(1.dp)
            .background(color = backgroundColor, shape = RoundedCornerShape(16.dp))
            .clickable { onClick() },
    ) {
        // The badge appears only when label, background colour and text colour are all non-null;
        // passing just one or two hides it. Its rounded corners follow the card's 16 dp top-end
        // corner. Because it is declared before the Row, the Row draws on top wherever they
        // overlap.
        if (label != null && labelBackgroundColor != null && labelTextColor != null) {
            // Label badge in the top-end corner of the card
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .background(
                        labelBackgroundColor,
                        shape =
                            RoundedCornerShape(
                                topEnd = 16.dp,
                                bottomStart = 16.dp,
                            ),
                    ).padding(
                        vertical = 4.dp,
                        horizontal = 16.dp,
                    ),
            ) {
                Text(
                    text = label,
                    style = ZbTheme.typography.bodySmall,
                    color = labelTextColor,
                )
            }
        }
        Row(
            modifier = Modifier
                .padding(vertical = 20.dp, horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // LocalInspectionMode is true in Compose previews, so previews show the static
            // placeholder instead of starting a network image load.
            if (!LocalInspectionMode.current) {
                SubcomposeAsyncImage(
                    modifier = Modifier.size(64.dp),
                    model = imageUrl,
                    loading = { PlaceholderImage() },
                    error = { PlaceholderImage() },
                    contentDescription = null,
                )
            } else {
                // Placeholder Image
                PlaceholderImage()
            }

            Spacer(
                modifier = Modifier
                    .size(16.dp),
            )

            Column(
                modifier = Modifier.padding(vertical = 4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text(
                    text = title,
                    style = ZbTheme.typography.titleSmall,
                    color = ZbTheme.colors.color(ZbColor.zuiTextPrimary),
                )
                Text(
                    text = description,
                    style = ZbTheme.typography.bodyMedium,
                    color = ZbTheme.colors.color(ZbColor.zuiTextSecondary),
                )
            }
        }
    }
}

/**
 * Uses the same 64 dp size as the async image, so switching between the loading, error and loaded
 * states doesn't shift the text column.
 */
@Composable
private fun PlaceholderImage() =
    Image(
        painter = painterResource(Drawables.placeholder),
        contentDescription = null,
        modifier = Modifier.size(64.dp),
    )
