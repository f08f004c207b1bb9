/*
 * Turns a StringHolder into displayable text during composition, as an AnnotatedString or a plain
 * String, looking up resource cases through Compose. Both functions need a composable caller.
 * toStringHolder goes the other way by wrapping a String as TextValue.
 */
package ui.text.holder

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString

@Composable
fun StringHolder.toAnnotatedString(): AnnotatedString = when (this) {
    is StringHolder.ResourceWithArgs -> AnnotatedString(stringResource(resId, *formatArgs))
    is StringHolder.QuantityResource -> AnnotatedString(pluralStringResource(resId, quantity, *formatArgs))
    is StringHolder.ResourceId -> AnnotatedString(stringResource(resId))
    is StringHolder.TextValue -> AnnotatedString(text)
    is StringHolder.AnnotatedValue -> annotatedText
}

@Composable
fun StringHolder.resolveValue(): String = when (this) {
    is StringHolder.ResourceWithArgs -> stringResource(resId, *formatArgs)
    is StringHolder.QuantityResource -> pluralStringResource(resId, quantity, *formatArgs)
    is StringHolder.ResourceId -> stringResource(resId)
    is StringHolder.TextValue -> text
    is StringHolder.AnnotatedValue -> annotatedText.text
}

fun String.toStringHolder(): StringHolder = StringHolder.TextValue(this)
