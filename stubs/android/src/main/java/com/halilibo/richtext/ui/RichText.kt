// Stands in for compose-richtext (com.halilibo.richtext.ui): the rich text style, its theme provider and BasicRichText.
package com.halilibo.richtext.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.halilibo.richtext.ui.string.RichTextStringStyle

/** Null values keep the defaults: 8.sp between paragraphs, [ListStyle.Default], underlined links. */
data class RichTextStyle(
    val paragraphSpacing: TextUnit? = null,
    val listStyle: ListStyle? = null,
    val stringStyle: RichTextStringStyle? = null,
)

/** [markerIndent]: space before a list marker; [contentsIndent]: space between the marker and the item. */
data class ListStyle(val markerIndent: TextUnit? = null, val contentsIndent: TextUnit? = null) {
    companion object {
        val Default = ListStyle(markerIndent = 8.sp, contentsIndent = 4.sp)
    }
}

/** Where rich text takes its text style and colour from, and how it hands them on to its content. */
internal class RichTextTheme(
    val textStyle: @Composable () -> TextStyle,
    val textStyleBack: @Composable (TextStyle, @Composable () -> Unit) -> Unit,
    val contentColor: @Composable () -> Color,
    val contentColorBack: @Composable (Color, @Composable () -> Unit) -> Unit,
)

internal val LocalRichTextTheme = staticCompositionLocalOf {
    RichTextTheme({ TextStyle.Default }, { _, content -> content() }, { Color.Unspecified }, { _, content -> content() })
}

internal val LocalRichTextStyle = staticCompositionLocalOf { RichTextStyle() }

@Composable
fun RichTextThemeProvider(
    textStyleProvider: @Composable () -> TextStyle,
    textStyleBackProvider: @Composable (TextStyle, @Composable () -> Unit) -> Unit,
    contentColorProvider: @Composable () -> Color,
    contentColorBackProvider: @Composable (Color, @Composable () -> Unit) -> Unit,
    content: @Composable () -> Unit,
) {
    val theme = RichTextTheme(textStyleProvider, textStyleBackProvider, contentColorProvider, contentColorBackProvider)
    CompositionLocalProvider(LocalRichTextTheme provides theme, content = content)
}

/** Lays out its children (e.g. Markdown) in a column, drawn with [style]. */
@Composable
fun BasicRichText(modifier: Modifier = Modifier, style: RichTextStyle? = null, children: @Composable () -> Unit) {
    CompositionLocalProvider(LocalRichTextStyle provides (style ?: RichTextStyle())) {
        Column(modifier) { children() }
    }
}
