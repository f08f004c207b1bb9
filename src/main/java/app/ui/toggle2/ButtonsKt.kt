/*
 * Draws a set of Compose Material buttons, and every one reports its click through a callback that
 * gets the label and an ElementStyle naming the variant. Each variant remembers its own
 * MutableInteractionSource and reads its pressed state, then picks the pressed colour itself on
 * every recomposition. PrimaryButton gets its container colours from defineColors. WarningButton
 * is PrimaryButton with energy colours and a WARNING tag. Variants with a loading flag keep the
 * label laid out at zero alpha and draw a spinner over it in the same centred Box.
 */
package app.ui.toggle2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.design.theme.ZbTheme
import app.ui.loading.LoadingSpinner
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.ui.design.colors.ZbColor
import garralio.RepeatingLottieAnimation

/**
 * Filled button with 12.dp corners, optional leading and trailing icons and a loading state. A
 * click passes the label and ElementStyle.PRIMARY to onClick. When isLoading is true, a null
 * loadingIndicator shows a CircularProgressIndicator; otherwise RepeatingLottieAnimation plays the
 * loadingIndicator resource id.
 */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    isLoading: Boolean = false,
    loadingIndicator: Int? = null,
    enabled: Boolean = true,
    leadingIconRes: Int? = null,
    trailingIconRes: Int? = null,
    buttonHeight: Dp = 52.dp,
    containerColor: Color = ZbTheme.colors.color(ZbColor.focus90),
    pressedContainerColor: Color = ZbTheme.colors.color(ZbColor.peaceActive),
    disabledContainerColor: Color = ZbTheme.colors.color(ZbColor.peaceDisabled),
    contentColor: Color = ZbTheme.colors.color(ZbColor.focus00),
    textStyle: TextStyle = ZbTheme.typography.titleMedium,
    onClick: (String, ElementStyle) -> Unit
) {
    // The source is remembered so it survives recompositions, and it is handed to Button so that
    // real presses on the button feed isPressed.
    val interactionSource = remember { MutableInteractionSource() }
    // Because this is collected as state, pressing and releasing recompose the button, and
    // defineColors then swaps containerColor for pressedContainerColor.
    val isPressed by interactionSource.collectIsPressedAsState()
    // The label stays in place but is hidden while loading
    val textAlpha = if (isLoading) 0f else 1f
    // Every button in this file sets the same "TAG-Button-Text" test tag, so tests have to tell
    // buttons apart by their text.
    val buttonModifier = modifier
        .height(buttonHeight)
        .semantics { testTag = "TAG-Button-Text" }
    // Loading also disables the button, so taps during loading do not call onClick again.
    val buttonEnabled = enabled && !isLoading
    val buttonShape = RoundedCornerShape(12.dp)
    // Example: with enabled = true, isLoading = true and loadingIndicator = null, the button is
    // disabled but keeps containerColor as its background under the spinner. With a
    // loadingIndicator id, the same state shows disabledContainerColor.
    val colors = defineColors(
        contentColor = contentColor,
        pressedColor = pressedContainerColor,
        backgroundColor = containerColor,
        disabledColor = disabledContainerColor,
        isPressed = isPressed,
        isLoading = isLoading,
        loadingAnimation = loadingIndicator
    )

    // Button's content slot is a RowScope, so the leading icon, label box and trailing icon are
    // laid out left to right.
    Button(
        onClick = { onClick(text, ElementStyle.PRIMARY) },
        modifier = buttonModifier,
        enabled = buttonEnabled,
        interactionSource = interactionSource,
        shape = buttonShape,
        colors = colors
    ) {
        // The tint is set to contentColor explicitly, so the icon keeps that colour even when the
        // button is disabled.
        if (leadingIconRes != null) {
            Icon(
                painter = painterResource(leadingIconRes),
                contentDescription = null,
                modifier = Modifier.padding(end = 4.dp),
                tint = contentColor
            )
        }
        // The label and the indicator share one centred Box, so the indicator sits over the
        // invisible label and the box is at least as wide as the label while loading.
        Box(Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
            Text(
                text = text,
                modifier = Modifier
                    .align(Alignment.Center)
                    .alpha(textAlpha),
                textAlign = TextAlign.Center,
                style = textStyle
            )
            if (isLoading) {
                // A null loadingIndicator selects the Material spinner, which carries the
                // "TAG-ProgressBar" test tag; the animation branch sets no tag.
                if (loadingIndicator == null) {
                    CircularProgressIndicator(
                        modifier = Modifier.semantics { testTag = "TAG-ProgressBar" },
                        color = ZbTheme.colors.color(ZbColor.peaceActive)
                    )
                } else {
                    RepeatingLottieAnimation(resId = loadingIndicator)
                }
            }
        }
        // The trailing icon is padded on its start side only, mirroring the leading icon's end
        // padding.
        if (trailingIconRes != null) {
            Icon(
                painter = painterResource(trailingIconRes),
                contentDescription = null,
                modifier = Modifier.padding(start = 4.dp),
                tint = contentColor
            )
        }
    }
}

/**
 * Sets only the background, content and disabled background colours, and leaves the disabled
 * content colour at ButtonDefaults' value. The pressed look comes from choosing backgroundColor
 * here from isPressed.
 */
@Composable
fun defineColors(
    contentColor: Color,
    pressedColor: Color,
    backgroundColor: Color,
    disabledColor: Color,
    isPressed: Boolean,
    isLoading: Boolean = false,
    loadingAnimation: Int? = null
): ButtonColors = ButtonDefaults.buttonColors(
    backgroundColor = if (isPressed) pressedColor else backgroundColor,
    contentColor = contentColor,
    // While loading with the default spinner the disabled button keeps its normal background
    disabledBackgroundColor = if (loadingAnimation != null || !isLoading) {
        // Traces: isLoading = false gives disabledColor. isLoading = true with a loadingAnimation
        // id also gives disabledColor. Only isLoading = true with loadingAnimation = null reaches
        // the else branch.
        disabledColor
    } else {
        backgroundColor
    }
)

/**
 * Outlined button with a transparent background and an invisible border. Pressing changes the
 * content colour rather than the background, loading always shows a CircularProgressIndicator, and
 * clicks are reported as ElementStyle.SECONDARY.
 */
@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    text: String,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    leadingIconRes: Int? = null,
    contentColor: Color = ZbTheme.colors.color(ZbColor.focus90),
    pressedContentColor: Color = ZbTheme.colors.color(ZbColor.peaceActive),
    disabledContentColor: Color = ZbTheme.colors.color(ZbColor.focus40),
    textStyle: TextStyle = ZbTheme.typography.titleMedium,
    onClick: (String, ElementStyle) -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val textAlpha = if (isLoading) 0f else 1f
    // Shares the button's interaction source without drawing an indication
    val buttonModifier = modifier
        .height(52.dp)
        .semantics { testTag = "TAG-Button-Text" }
        .clickable(interactionSource = interactionSource, indication = null) {}
    // As in PrimaryButton, loading disables the button so onClick is not called again while it
    // lasts.
    val buttonEnabled = enabled && !isLoading
    val buttonShape = RoundedCornerShape(16.dp)
    // The 1.dp border still takes up space but draws nothing because its colour is transparent.
    val border = BorderStroke(1.dp, Color.Transparent)
    // Example with the defaults: enabled = false and not loading gives focus40 content. While
    // loading, the disabled button keeps focus90 (or focus90's pressed choice) so the spinner area
    // is not dimmed.
    val buttonColors = ButtonDefaults.outlinedButtonColors(
        backgroundColor = Color.Transparent,
        contentColor = if (isPressed) pressedContentColor else contentColor,
        disabledContentColor = if (!isLoading) disabledContentColor else contentColor
    )

    OutlinedButton(
        onClick = { onClick(text, ElementStyle.SECONDARY) },
        modifier = buttonModifier,
        enabled = buttonEnabled,
        interactionSource = interactionSource,
        shape = buttonShape,
        border = border,
        colors = buttonColors
    ) {
        // No tint is passed, so the icon takes the content colour the button provides, including
        // the pressed and disabled choices above.
        if (leadingIconRes != null) {
            Icon(
                painter = painterResource(leadingIconRes),
                contentDescription = null,
                modifier = Modifier.padding(end = 4.dp)
            )
        }
        // The label and spinner overlap in one centred Box, so the hidden label keeps the button's
        // width during loading.
        Box(Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
            Text(
                text = text,
                modifier = Modifier
                    .alpha(textAlpha)
                    .align(Alignment.Center),
                textAlign = TextAlign.Center,
                style = textStyle
            )
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.semantics { testTag = "TAG-ProgressBar" },
                    color = ZbTheme.colors.color(ZbColor.peaceActive)
                )
            }
        }
    }
}

/**
 * Small outlined button with 8.dp corners and no loading state. Its border and label share one
 * colour chosen from enabled and pressed, and clicks are reported as ElementStyle.SMALL.
 */
@Composable
fun SmallBorderedButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    contentColor: Color = ZbTheme.colors.color(ZbColor.peaceDefault),
    pressedContentColor: Color = ZbTheme.colors.color(ZbColor.peaceActive),
    disabledContentColor: Color = ZbTheme.colors.color(ZbColor.peaceDisabled),
    onClick: (String, ElementStyle) -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // The disabled check comes first, so a disabled button shows disabledContentColor even while
    // isPressed is true.
    val actualButtonColor = if (!enabled) {
        disabledContentColor
    } else {
        if (isPressed) pressedContentColor else contentColor
    }

    val buttonModifier = modifier.semantics { testTag = "TAG-Button-Text" }
    val buttonShape = RoundedCornerShape(8.dp)
    // The border is rebuilt from actualButtonColor on every recomposition, so it changes colour
    // together with the label.
    val border = BorderStroke(1.dp, actualButtonColor)
    // Only the background is set here; the label gets its colour straight from actualButtonColor,
    // so the ButtonColors content colour does not reach the text.
    val buttonColors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent)

    OutlinedButton(
        onClick = { onClick(text, ElementStyle.SMALL) },
        modifier = buttonModifier,
        enabled = enabled,
        interactionSource = interactionSource,
        shape = buttonShape,
        border = border,
        colors = buttonColors
    ) {
        Box(Modifier.wrapContentHeight(), contentAlignment = Alignment.Center) {
            // The label is limited to one line and ends with an ellipsis when it does not fit.
            Text(
                text = text,
                modifier = Modifier.align(Alignment.Center),
                color = actualButtonColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ZbTheme.typography.titleSmall
            )
        }
    }
}

/**
 * Thin wrapper over PrimaryButton that offers no loading, icon, height or text style options, so
 * those keep PrimaryButton's defaults.
 */
@Composable
fun WarningButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    containerColor: Color = ZbTheme.colors.color(ZbColor.energy30),
    pressedContainerColor: Color = ZbTheme.colors.color(ZbColor.energy40),
    disabledContainerColor: Color = ZbTheme.colors.color(ZbColor.focus30),
    onClick: (String, ElementStyle) -> Unit
) {
    // isLoading stays false here, so defineColors always uses disabledContainerColor when the
    // button is disabled.
    PrimaryButton(
        modifier = modifier,
        text = text,
        enabled = enabled,
        containerColor = containerColor,
        pressedContainerColor = pressedContainerColor,
        disabledContainerColor = disabledContainerColor,
        // Reports the click as a warning instead of a primary button
        onClick = { _, _ -> onClick(text, ElementStyle.WARNING) }
    )
}

/**
 * Text-style button 40.dp high with no padding, transparent colours and a label coloured from
 * enabled and pressed. Loading hides the label and shows a 24.dp LoadingSpinner, but it leaves
 * enabled untouched, so onClick can still fire while loading. Clicks are reported as
 * ElementStyle.MEDIUM.
 */
@Composable
fun MediumButton(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle = ZbTheme.typography.titleMedium,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    contentColor: Color = ZbTheme.colors.color(ZbColor.zuiInfoMain),
    pressedContentColor: Color = ZbTheme.colors.color(ZbColor.zuiInfoMain).copy(alpha = 0.5f),
    disabledContentColor: Color = ZbTheme.colors.color(ZbColor.zuiTextDisabled),
    onClick: (String, ElementStyle) -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val textAlpha = if (isLoading) 0f else 1f
    // As in SmallBorderedButton, the disabled colour takes priority over the pressed colour.
    val actualButtonColor = if (!enabled) {
        disabledContentColor
    } else {
        if (isPressed) pressedContentColor else contentColor
    }
    // Shares the button's interaction source without drawing an indication
    val actualButtonModifier = modifier
        .height(40.dp)
        .semantics { testTag = "TAG-Button-Text" }
        .clickable(interactionSource = interactionSource, indication = null) {}
    val buttonShape = RoundedCornerShape(16.dp)
    val border = BorderStroke(1.dp, Color.Transparent)
    // Zero content padding lets the label use the whole 40.dp height without Material's default
    // insets.
    val contentPadding = PaddingValues(0.dp)
    // The content colour is transparent, so any child that does not set its own colour would be
    // invisible; the Text below passes actualButtonColor explicitly.
    val buttonColors = ButtonDefaults.outlinedButtonColors(
        backgroundColor = Color.Transparent,
        contentColor = Color.Transparent
    )

    OutlinedButton(
        onClick = {
            onClick(text, ElementStyle.MEDIUM)
        },
        modifier = actualButtonModifier,
        enabled = enabled,
        interactionSource = interactionSource,
        shape = buttonShape,
        border = border,
        colors = buttonColors,
        contentPadding = contentPadding
    ) {
        Box(Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
            Text(
                text = text,
                modifier = Modifier
                    .align(Alignment.Center)
                    .alpha(textAlpha),
                color = actualButtonColor,
                textAlign = TextAlign.Center,
                style = textStyle
            )
            if (isLoading) {
                LoadingSpinner(
                    Modifier
                        .semantics { testTag = "TAG-ProgressBar" }
                        .size(24.dp)
                )
            }
        }
    }
}

/**
 * Button showing an icon and optional text, in the order set by iconFirst. A click reports the
 * text (which may be null), the icon's resource name from Resources.getResourceName, and
 * ElementStyle.ICON. getResourceName throws Resources.NotFoundException for an id that does not
 * exist, so iconRes must be a real resource.
 */
@Composable
fun IconButton(
    modifier: Modifier = Modifier,
    text: String? = null,
    textStyle: TextStyle = ZbTheme.typography.titleMedium,
    iconRes: Int,
    contentColor: Color = ZbTheme.colors.color(ZbColor.focus90),
    pressedContentColor: Color = ZbTheme.colors.color(ZbColor.peaceActive),
    iconFirst: Boolean = true,
    enabled: Boolean = true,
    onClick: (String?, String, ElementStyle) -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Only the pressed state is resolved here. When the button is disabled, the icon and text take
    // ButtonDefaults' disabled content colour, because no disabledContentColor is passed.
    val buttonColor = if (isPressed) pressedContentColor else contentColor

    // The icon's resource name is reported with the click
    val drawableName = LocalContext.current.resources.getResourceName(iconRes)

    // Shares the button's interaction source without drawing an indication
    val actualButtonModifier = modifier
        .height(40.dp)
        .semantics { testTag = "TAG-Button-Text" }
        .clickable(interactionSource = interactionSource, indication = null) {}

    val buttonShape = RoundedCornerShape(16.dp)
    val border = BorderStroke(1.dp, Color.Transparent)
    val contentPadding = PaddingValues(0.dp)

    val buttonColors = ButtonDefaults.outlinedButtonColors(
        backgroundColor = Color.Transparent,
        contentColor = buttonColor
    )

    OutlinedButton(
        onClick = {
            onClick(text, drawableName, ElementStyle.ICON)
        },
        modifier = actualButtonModifier,
        enabled = enabled,
        interactionSource = interactionSource,
        shape = buttonShape,
        border = border,
        colors = buttonColors,
        contentPadding = contentPadding
    ) {
        // This Row, placed inside the button's own row, keeps the icon and text together and
        // centred as one unit.
        Row(
            modifier = Modifier.wrapContentSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (iconFirst) {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null
                )
            }
            // Only the side facing the icon is padded: iconFirst = true gives start 4.dp and end
            // 0.dp, and iconFirst = false gives start 0.dp and end 4.dp.
            if (text != null) {
                Text(
                    text = text,
                    modifier = Modifier.padding(
                        start = (if (iconFirst) 4 else 0).dp,
                        end = (if (!iconFirst) 4 else 0).dp
                    ),
                    textAlign = TextAlign.Center,
                    style = textStyle
                )
            }
            // Exactly one of this check and the first iconFirst check is true, so the icon is
            // drawn once, either before or after the text.
            if (!iconFirst) {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null
                )
            }
        }
    }
}
