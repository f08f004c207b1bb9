/*
 * Draws one banner card: a rounded, shadowed surface holding a leading icon, a title with an
 * optional message under it, and a close button. It keeps no state of its own; content and the
 * dismiss action all arrive as parameters, so showing or hiding it is up to the caller.
 */
package com.ixbevia.core.ui.composable.common.banner

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp

import com.ixbevia.core.ui.design.colors.ZbColor

import app.ui.shadows.cardShadow
import app.design.theme.ZbTheme

@Composable
fun Banner(
    modifier: Modifier = Modifier,
    title: String,
    message: String? = null,
    icon: Int,
    iconTint: ZbColor?,
    onDismiss: () -> Unit
) {
    // One shape object feeds both the shadow modifier and the Surface, so the shadow outline
    // follows the same 12 dp corners as the card.
    val shape = RoundedCornerShape(12.dp)
    Surface(
        modifier = modifier
            .wrapContentHeight(Alignment.Top)
            .cardShadow(shape = shape),
        shape = shape,
        color = ZbTheme.colors.color(ZbColor.focusDeviation_00_20)
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A null iconTint falls back to the ambient content color scaled by the ambient
            // content alpha; a given ZbColor is resolved through the theme.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(16.dp),
                tint = iconTint?.let {
                    ZbTheme.colors.color(it)
                } ?: LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
            )

            // weight(1f) lets the text column take all the width left after the icon and the close
            // button, which keeps the button pinned at the end.
            Column(
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    text = title,
                    modifier = Modifier.semantics { testTag = "Banner-title" },
                    style = ZbTheme.typography.titleMedium
                )

                // With no message only the title is emitted, and spacedBy puts its 4 dp gap only
                // between children, so no trailing space is left.
                message?.let {
                    Text(
                        text = it,
                        modifier = Modifier.semantics { testTag = "Banner-message" },
                        style = ZbTheme.typography.bodySmall
                    )
                }
            }

            // Tapping close only invokes onDismiss; the banner stays on screen until the caller
            // stops composing it.
            IconButton(
                onClick = onDismiss,
                modifier = Modifier.padding(4.dp)
            ) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null
                )
            }
        }
    }
}
