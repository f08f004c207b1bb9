/*
 * Provides rounded, bordered text inputs built on the Material TextField, plus a currency variant
 * that keeps its value as whole cents in a BigInteger. CurrencyInputField turns each edit into a
 * cents amount and hands it to the caller, who must feed it back through the cents parameter for
 * the field to change. InputField draws its own border, so defineColorsTextField makes Material's
 * indicator line transparent. Both composables share one MutableInteractionSource, which lets the
 * decimal formatting and the border colour react to focus.
 */
package com.ixbevia.core.ui.composable.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.core.ui.utils.DecimalVisualTransformation
import java.math.BigInteger
import app.design.theme.ZbTheme

/**
 * A controlled amount field where the value shown is derived only from cents. Typing "12a3" leaves
 * "123", which reports 123 cents. Clearing the field reports zero. Leading zeros are lost when the
 * text is rebuilt, so "007" comes back as "7". Because non-digits are stripped, the reported
 * amount is never negative.
 */
@Composable
fun CurrencyInputField(
    modifier: Modifier = Modifier,
    cents: BigInteger,
    focusManager: FocusManager = LocalFocusManager.current,
    isError: Boolean = false,
    placeholder: String = "",
    imeAction: ImeAction = ImeAction.Default,
    textColor: Color = ZbTheme.colors.resolve(ZbColor.focus90),
    focusedBorderColor: Color = ZbTheme.colors.resolve(ZbColor.peaceActive),
    errorBorderColor: Color = ZbTheme.colors.resolve(ZbColor.energy30),
    backgroundColor: Color = ZbTheme.colors.resolve(ZbColor.focusDeviation_00_10),
    cursorColor: Color = Color.Transparent,
    selectionHandleColor: Color = Color.Transparent,
    borderColor: Color = ZbTheme.colors.resolve(ZbColor.focus90),
    placeholderColor: Color = ZbTheme.colors.resolve(ZbColor.focus40),
    onAmountEntered: (BigInteger) -> Unit,
) {
    // Passed down to InputField so the isFocused read here and the one there observe the same
    // focus state.
    val interactionSource = remember { MutableInteractionSource() }

    val isFocused by interactionSource.collectIsFocusedAsState()

    // Zero maps to an empty string, so the placeholder label can show, and it also disables
    // formatting while the field is unfocused.
    val zeroBigInteger = BigInteger.ZERO

    // A value of zero is shown as "" and any other value as its plain digit string. Any decimal
    // point comes only from the visual transformation.
    InputField(
        modifier = modifier,
        text = cents.takeIf { it != zeroBigInteger }?.toString() ?: "",
        onValueChange = { inputText ->
            // Keep only the digits and treat empty input as zero cents
            onAmountEntered(inputText.filter { it.isDigit() }.takeIf { it.isNotEmpty() }?.toBigInteger() ?: BigInteger.ZERO)
        },
        isError = isError,
        placeholder = placeholder,
        imeAction = imeAction,
        keyboardType = KeyboardType.Number,
        focusManager = focusManager,
        singleLine = true,
        visualTransformation = if (!isFocused && cents == zeroBigInteger) VisualTransformation.None else DecimalVisualTransformation(),
        interactionSource = interactionSource,
        textColor = textColor,
        cursorColor = cursorColor,
        selectionHandleColor = selectionHandleColor,
        focusedBorderColor = focusedBorderColor,
        errorBorderColor = errorBorderColor,
        placeholderColor = placeholderColor,
        backgroundColor = backgroundColor,
        borderColor = borderColor,
    )
}

/**
 * Wraps a Material TextField with a 1dp border and 12dp rounded corners. The wrapper supplies its
 * own selection colours, border colouring and keyboard actions. When neither label nor
 * placeholderContent is given, the placeholder string is used as the floating label.
 */
@Composable
fun InputField(
    modifier: Modifier = Modifier,
    text: String,
    onValueChange: (String) -> Unit,
    isError: Boolean = false,
    placeholder: String = "",
    imeAction: ImeAction = ImeAction.Default,
    keyboardType: KeyboardType = KeyboardType.Text,
    focusManager: FocusManager = LocalFocusManager.current,
    singleLine: Boolean = false,
    maxLines: Int = 5,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    textColor: Color = ZbTheme.colors.resolve(ZbColor.focus90),
    cursorColor: Color = ZbTheme.colors.resolve(ZbColor.focus90),
    selectionHandleColor: Color = ZbTheme.colors.resolve(ZbColor.peaceDefault),
    selectionBackgroundColor: Color = ZbTheme.colors.resolve(ZbColor.peace10),
    focusedBorderColor: Color = ZbTheme.colors.resolve(ZbColor.peaceActive),
    errorBorderColor: Color = ZbTheme.colors.resolve(ZbColor.energy30),
    placeholderColor: Color = ZbTheme.colors.resolve(ZbColor.focus40),
    backgroundColor: Color = ZbTheme.colors.resolve(ZbColor.focusDeviation_00_10),
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    label: (@Composable () -> Unit)? = null,
    isReadOnly: Boolean = false,
    enabled: Boolean = true,
    disabledTextColor: Color = ZbTheme.colors.resolve(ZbColor.focus90),
    borderColor: Color = ZbTheme.colors.resolve(ZbColor.focus90),
    placeholderContent: (@Composable () -> Unit)? = null,
) {
    // The selection background is drawn at half the alpha of the given colour. For example, an
    // opaque colour becomes 0.5 alpha.
    val textSelectionColors = TextSelectionColors(
        handleColor = selectionHandleColor,
        backgroundColor = selectionBackgroundColor.copy(alpha = 0.5f),
    )
    // This may be null when no software keyboard controller is present, which is why the Done
    // action calls hide through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Focus state drives both the border colour and the label text style.
    val isFocused by interactionSource.collectIsFocusedAsState()

    // Error takes precedence over focus, so a focused field with an error gets errorBorderColor.
    val currentBorderColor = if (isError) {
        errorBorderColor
    } else if (isFocused) {
        focusedBorderColor
    } else {
        borderColor
    }

    // TextField reads LocalTextSelectionColors for handles and highlight, so the colours must be
    // provided around it rather than passed in.
    CompositionLocalProvider(LocalTextSelectionColors provides textSelectionColors) {
        // The border and clip are added after the semantics tag on the caller's modifier. The
        // background is clipped to the same rounded shape the border traces.
        TextField(
            value = text,
            onValueChange = { onValueChange(it) },
            modifier = modifier
                .semantics { testTag = "TAG-InputText" }
                .border(BorderStroke(1.dp, currentBorderColor), RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp)),
            enabled = enabled,
            readOnly = isReadOnly,
            textStyle = ZbTheme.typography.bodyLarge,
            // Without a label or custom placeholder, the placeholder text is shown as the label
            label = if (label == null && placeholderContent == null) {
                {
                    // The placeholder text stays bodyLarge while the field is unfocused and empty.
                    // It shrinks to bodyMedium once the field is focused or has text.
                    Text(
                        text = placeholder,
                        modifier = Modifier
                            .semantics { testTag = "TAG-Placeholder" },
                        color = placeholderColor,
                        style = if (!isFocused && text.isEmpty()) ZbTheme.typography.bodyLarge else ZbTheme.typography.bodyMedium,
                    )
                }
            } else {
                // A caller-supplied label is used as is. If only placeholderContent is given, this
                // is null and the field shows no label.
                label
            },
            placeholder = placeholderContent,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
                imeAction = imeAction,
            ),
            keyboardActions = KeyboardActions(onDone = {
                keyboardController?.hide()
            }, onNext = {
                focusManager.moveFocus(FocusDirection.Next)
            }),
            singleLine = singleLine,
            maxLines = maxLines,
            interactionSource = interactionSource,
            colors = defineColorsTextField(textColor, backgroundColor, cursorColor, disabledTextColor),
        )
    }
}

/**
 * Every indicator colour is transparent, because the border comes from the modifier in InputField.
 * The error label and error cursor reuse the normal text and cursor colours, so an error changes
 * only the border colour.
 */
@Composable
fun defineColorsTextField(
    textColor: Color,
    backgroundColor: Color,
    cursorColor: Color,
    disabledTextColor: Color,
): TextFieldColors = TextFieldDefaults.textFieldColors(
    textColor = textColor,
    disabledTextColor = disabledTextColor,
    backgroundColor = backgroundColor,
    cursorColor = cursorColor,
    errorCursorColor = cursorColor,
    focusedIndicatorColor = Color.Transparent,
    unfocusedIndicatorColor = Color.Transparent,
    disabledIndicatorColor = Color.Transparent,
    errorIndicatorColor = Color.Transparent,
    errorLabelColor = textColor,
)
