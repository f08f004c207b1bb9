/*
 * Defines four Compose buttons: a filled primary, a large and a small outlined primary, and a
 * filled secondary. Each one collects the pressed state from its interaction source and picks its
 * colors from ZbTheme. Disabled is checked first and the pressed state second. Each one then draws
 * an optional leading icon, the label and an optional trailing icon in one content color. A click
 * calls the caller's onClick with the label and an ElementStyle. A caller that passes its own
 * interactionSource can watch or share the press state, and the default one is remembered across
 * recompositions.
 */
package app.ui.toggle2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.ui.design.colors.ZbColor

import app.design.theme.ZbTheme

/**
 * Filled primary button, 56dp tall and up to 370dp wide. A click reports the label with
 * ElementStyle.PRIMARY.
 */
@Composable
fun PrimaryLargeButton(
    modifier: Modifier = Modifier,
    label: String = "Label",
    isEnabled: Boolean = true,
    @DrawableRes leadingIconResId: Int? = null,
    @DrawableRes trailingIconResId: Int? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: (String, ElementStyle) -> Unit = { _, _ -> }
) {
    // Reading .value below subscribes this composable to the State, so the colors are recomputed
    // each time a press starts or ends.
    val isPressedState = interactionSource.collectIsPressedAsState()
    // Disabled wins over pressed. For example, isEnabled=false while pressed still gives
    // zuiBackgroundActiveDisabled, and enabled and pressed gives zuiPrimaryLight.
    val containerColorCookie = if (!isEnabled) {
        ZbTheme.colors.color(ZbColor.zuiBackgroundActiveDisabled)
    } else {
        if (isPressedState.value) {
            ZbTheme.colors.color(ZbColor.zuiPrimaryLight)
        } else {
            ZbTheme.colors.color(ZbColor.zuiPrimaryMain)
        }
    }
    // Both enabled branches give zuiPrimaryContrastText, so pressing changes only the container
    // color.
    val contentColorCookie = if (!isEnabled) {
        ZbTheme.colors.color(ZbColor.zuiTextDisabled)
    } else {
        if (isPressedState.value) {
            ZbTheme.colors.color(ZbColor.zuiPrimaryContrastText)
        } else {
            ZbTheme.colors.color(ZbColor.zuiPrimaryContrastText)
        }
    }
    // The chosen colors fill both the enabled and the disabled slots, so the button shows the
    // color picked above in either state. In the modifier chain, widthIn(max = 370.dp) caps
    // fillMaxWidth. A 400dp parent gives 370dp, and a 300dp parent gives 300dp. The caller's
    // modifier is applied before the test tag and the sizing.
    Button(
        onClick = {
            onClick(label, ElementStyle.PRIMARY)
        },
        modifier = modifier
            .testTag("TAG-Button-Text")
            .widthIn(max = 370.dp)
            .fillMaxWidth()
            .height(height = 56.dp),
        enabled = isEnabled,
        interactionSource = interactionSource,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = containerColorCookie,
            contentColor = contentColorCookie,
            disabledBackgroundColor = containerColorCookie,
            disabledContentColor = contentColorCookie
        )
    ) {
        // The icon is decorative because contentDescription is null, so the label carries the
        // meaning. The 12dp end padding keeps it apart from the text.
        leadingIconResId?.let { leadingIconResId ->
            Icon(
                contentDescription = null,
                painter = painterResource(id = leadingIconResId),
                tint = contentColorCookie,
                modifier = Modifier.padding(0.dp, 0.dp, 12.dp)
            )
        }
        // The color is set on the Text itself, so the label follows contentColorCookie directly.
        Text(
            text = label,
            color = contentColorCookie,
            textAlign = TextAlign.Center,
            style = ZbTheme.typography.titleMedium
        )
        // This icon gets 12dp of start padding, which mirrors the leading icon's end padding.
        trailingIconResId?.let { trailingIconResId ->
            Icon(
                contentDescription = null,
                painter = painterResource(id = trailingIconResId),
                tint = contentColorCookie,
                modifier = Modifier.padding(12.dp, 0.dp, 0.dp)
            )
        }
    }
}

/**
 * Outlined primary button, 56dp tall and up to 370dp wide, with a transparent background and a 1dp
 * border. A click reports ElementStyle.PRIMARY.
 */
@Composable
fun PrimaryOutlinedLargeButton(
    modifier: Modifier = Modifier,
    label: String = "Label",
    isEnabled: Boolean = true,
    @DrawableRes leadingIconResId: Int? = null,
    @DrawableRes trailingIconResId: Int? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: (String, ElementStyle) -> Unit = { _, _ -> }
) {
    // Pressed state that drives the border color below.
    val isPressedState = interactionSource.collectIsPressedAsState()
    // Border color: disabled gives zuiTextDisabled, pressed gives zuiPrimaryLight, and otherwise
    // zuiBorderDark.
    val borderColorCookie = if (!isEnabled) {
        ZbTheme.colors.color(ZbColor.zuiTextDisabled)
    } else {
        if (isPressedState.value) {
            ZbTheme.colors.color(ZbColor.zuiPrimaryLight)
        } else {
            ZbTheme.colors.color(ZbColor.zuiBorderDark)
        }
    }
    // While enabled, the content stays zuiPrimaryMain whether pressed or not, so only the border
    // reacts to a press.
    val contentColorCookie = if (!isEnabled) {
        ZbTheme.colors.color(ZbColor.zuiTextDisabled)
    } else {
        if (isPressedState.value) {
            ZbTheme.colors.color(ZbColor.zuiPrimaryMain)
        } else {
            ZbTheme.colors.color(ZbColor.zuiPrimaryMain)
        }
    }
    // The border is built from borderColorCookie. The text and icons are tinted with
    // contentColorCookie directly, so they follow that value and not the contentColor given to
    // outlinedButtonColors.
    OutlinedButton(
        modifier = modifier
            .testTag("TAG-Button-Text")
            .widthIn(max = 370.dp)
            .fillMaxWidth()
            .height(height = 56.dp),
        onClick = {
            onClick(label, ElementStyle.PRIMARY)
        },
        enabled = isEnabled,
        interactionSource = interactionSource,
        shape = RoundedCornerShape(12.dp),
        border = borderColorCookie.let { BorderStroke(width = 1.dp, color = it) },
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = Color.Transparent,
            contentColor = borderColorCookie,
            disabledContentColor = contentColorCookie
        )
    ) {
        // Same decorative leading icon as in the filled button, with 12dp end padding.
        leadingIconResId?.let { leadingIconResId ->
            Icon(
                modifier = Modifier.padding(0.dp, 0.dp, 12.dp),
                painter = painterResource(id = leadingIconResId),
                contentDescription = null,
                tint = contentColorCookie
            )
        }
        // Centered label in titleMedium.
        Text(
            text = label,
            color = contentColorCookie,
            textAlign = TextAlign.Center,
            style = ZbTheme.typography.titleMedium
        )
        // Trailing icon with 12dp start padding.
        trailingIconResId?.let { trailingIconResId ->
            Icon(
                modifier = Modifier.padding(12.dp, 0.dp, 0.dp),
                painter = painterResource(id = trailingIconResId),
                contentDescription = null,
                tint = contentColorCookie
            )
        }
    }
}

/**
 * Compact outlined primary button. It matches the large outlined one in width, shape and border,
 * but it is 36dp tall and uses a smaller type style.
 */
@Composable
fun PrimaryOutlinedSmallButton(
    modifier: Modifier = Modifier,
    label: String = "Label",
    isEnabled: Boolean = true,
    @DrawableRes leadingIconResId: Int? = null,
    @DrawableRes trailingIconResId: Int? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: (String, ElementStyle) -> Unit = { _, _ -> }
) {
    // Pressed state for both the border and the content colors here.
    val isPressedState = interactionSource.collectIsPressedAsState()
    // Same border rule as the large outlined button: disabled, then pressed, then the idle
    // zuiBorderDark.
    val borderColorCookie = if (!isEnabled) {
        ZbTheme.colors.color(ZbColor.zuiTextDisabled)
    } else {
        if (isPressedState.value) {
            ZbTheme.colors.color(ZbColor.zuiPrimaryLight)
        } else {
            ZbTheme.colors.color(ZbColor.zuiBorderDark)
        }
    }
    // Unlike the large outlined button, a press also lightens the content to zuiPrimaryLight, so
    // the text, icons and border all change together.
    val contentColorCookie = if (!isEnabled) {
        ZbTheme.colors.color(ZbColor.zuiTextDisabled)
    } else {
        if (isPressedState.value) {
            ZbTheme.colors.color(ZbColor.zuiPrimaryLight)
        } else {
            ZbTheme.colors.color(ZbColor.zuiPrimaryMain)
        }
    }
    // A height of 36dp instead of 56dp is the main size difference from the large variant.
    OutlinedButton(
        onClick = {
            onClick(label, ElementStyle.PRIMARY)
        },
        enabled = isEnabled,
        interactionSource = interactionSource,
        modifier = modifier
            .testTag("TAG-Button-Text")
            .widthIn(max = 370.dp)
            .fillMaxWidth()
            .height(height = 36.dp),
        shape = RoundedCornerShape(12.dp),
        border = borderColorCookie.let { BorderStroke(width = 1.dp, color = it) },
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = Color.Transparent,
            contentColor = borderColorCookie,
            disabledContentColor = ZbTheme.colors.color(ZbColor.zuiTextDisabled)
        )
    ) {
        // The leading icon is tinted with the press-aware content color.
        leadingIconResId?.let { leadingIconResId ->
            Icon(
                contentDescription = null,
                painter = painterResource(id = leadingIconResId),
                tint = contentColorCookie,
                modifier = Modifier.padding(0.dp, 0.dp, 12.dp)
            )
        }
        // Uses titleSmall and sets no textAlign, unlike the large variants.
        Text(
            text = label,
            color = contentColorCookie,
            style = ZbTheme.typography.titleSmall
        )
        // Trailing icon with 12dp start padding.
        trailingIconResId?.let { trailingIconResId ->
            Icon(
                contentDescription = null,
                painter = painterResource(id = trailingIconResId),
                tint = contentColorCookie,
                modifier = Modifier.padding(12.dp, 0.dp, 0.dp)
            )
        }
    }
}

/**
 * Filled secondary button sized like PrimaryLargeButton. A click reports ElementStyle.SECONDARY,
 * so the handler can tell it apart from the primary buttons.
 */
@Composable
fun SecondaryLargeButton(
    modifier: Modifier = Modifier,
    label: String = "Label",
    isEnabled: Boolean = true,
    @DrawableRes leadingIconResId: Int? = null,
    @DrawableRes trailingIconResId: Int? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: (String, ElementStyle) -> Unit = { _, _ -> }
) {
    // Pressed state that only the container color uses.
    val isPressedState = interactionSource.collectIsPressedAsState()
    // The content color depends only on isEnabled: zuiSecondaryContrastText when enabled and
    // zuiTextDisabled when disabled.
    val contentColorCookie = if (!isEnabled) {
        ZbTheme.colors.color(ZbColor.zuiTextDisabled)
    } else {
        ZbTheme.colors.color(ZbColor.zuiSecondaryContrastText)
    }
    // A press darkens the container from zuiSecondaryMain to zuiSecondaryDark. Disabled gives
    // zuiBackgroundActiveDisabled whatever the press state.
    val containerColorCookie = if (!isEnabled) {
        ZbTheme.colors.color(ZbColor.zuiBackgroundActiveDisabled)
    } else {
        if (isPressedState.value) {
            ZbTheme.colors.color(ZbColor.zuiSecondaryDark)
        } else {
            ZbTheme.colors.color(ZbColor.zuiSecondaryMain)
        }
    }
    // As in PrimaryLargeButton, each color is passed to both its enabled and disabled slots, so
    // the values chosen above apply in either state.
    Button(
        onClick = {
            onClick(label, ElementStyle.SECONDARY)
        },
        modifier = modifier
            .testTag("TAG-Button-Text")
            .widthIn(max = 370.dp)
            .fillMaxWidth()
            .height(height = 56.dp),
        enabled = isEnabled,
        interactionSource = interactionSource,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = containerColorCookie,
            contentColor = contentColorCookie,
            disabledBackgroundColor = containerColorCookie,
            disabledContentColor = contentColorCookie
        )
    ) {
        // Decorative leading icon with 12dp end padding, tinted with the content color.
        leadingIconResId?.let { leadingIconResId ->
            Icon(
                modifier = Modifier.padding(0.dp, 0.dp, 12.dp),
                painter = painterResource(id = leadingIconResId),
                contentDescription = null,
                tint = contentColorCookie
            )
        }
        // Centered label in titleMedium, colored directly.
        Text(
            text = label,
            color = contentColorCookie,
            textAlign = TextAlign.Center,
            style = ZbTheme.typography.titleMedium
        )
        // Trailing icon with 12dp start padding, drawn only when a resource id is given.
        trailingIconResId?.let { trailingIconResId ->
            Icon(
                modifier = Modifier.padding(12.dp, 0.dp, 0.dp),
                painter = painterResource(id = trailingIconResId),
                contentDescription = null,
                tint = contentColorCookie
            )
        }
    }
}
