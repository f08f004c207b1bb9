/*
 * Renders a centred card telling the user a finance feature is unavailable, built from title,
 * description and icon resource ids. An outer full-width box draws the shadowed, rounded grey
 * card. An inner column stacks a looping animation with the icon over it, then the title and
 * description with fixed spacing between them.
 */
package com.ixbevia.app.features.finances

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import animations.LottieAnimations
import com.ixbevia.core.ui.design.colors.ZbColor
import garralio.RepeatingLottieAnimation
import app.ui.shadows.cardShadow
import app.design.theme.ZbTheme

@Composable
fun FinanceNoEntitlementItem(
    modifier: Modifier = Modifier,
    @StringRes titleRes: Int,
    @StringRes descriptionRes: Int,
    @DrawableRes iconRes: Int
) {
    // The outer box starts from a fresh Modifier, so the caller's modifier shapes only the inner
    // column. cardShadow comes before the padding and clip, so whatever it draws stays outside the
    // clipped 12dp rounded area. The 1dp padding sits between the shadow and the clip.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .cardShadow(
                shape = RoundedCornerShape(12.dp)
            )
            .padding(1.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(
                color = ZbTheme.colors.color(ZbColor.zuiBackgroundGreyMain),
                shape = RoundedCornerShape(12.dp)
            )
    ) {
        // From the top, the content is a 16dp spacer, the 131dp animation stack, another 16dp
        // spacer, the title, an 8dp gap and the description. The column's 16dp padding surrounds
        // all of this.
        Column(
            modifier = modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.size(16.dp))

            // Animation sandwich: background animation + icon on top
            Box(
                modifier = Modifier
                    .height(131.dp),
                contentAlignment = Alignment.BottomCenter
            ) {
                // The animation is pinned to the top of the 131dp box while the icon sits at its
                // bottom. The two 96dp layers therefore overlap by 96 + 96 - 131 = 61dp.
                RepeatingLottieAnimation(
                    resId = LottieAnimations.itemBackground,
                    modifier = Modifier
                        .size(96.dp)
                        .align(Alignment.TopCenter)
                )

                // The icon is declared after the animation, so it draws on top of it. A null
                // contentDescription keeps the icon out of accessibility announcements.
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .size(
                            96.dp
                        )
                )
            }

            Spacer(modifier = Modifier.size(16.dp))

            Text(
                text = stringResource(titleRes),
                style = ZbTheme.typography.headlineSmall,
                color = ZbTheme.colors.color(ZbColor.zuiTextPrimary),
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.size(8.dp))

            Text(
                text = stringResource(descriptionRes),
                style = ZbTheme.typography.bodyMedium,
                color = ZbTheme.colors.color(ZbColor.zuiTextTertiary),
                textAlign = TextAlign.Center
            )
        }
    }
}
