/*
 * Renders a Markdown string through the richtext library, passing the surrounding Material text
 * style and content color into its theme so the output matches nearby text. Link clicks reach the
 * caller with the URL and the label text, which extractLinkText finds again in the source
 * Markdown.
 */
package com.ixbevia.core.ui.composable.common

import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.halilibo.richtext.markdown.Markdown
import com.halilibo.richtext.ui.BasicRichText
import com.halilibo.richtext.ui.ListStyle
import com.halilibo.richtext.ui.RichTextStyle
import com.halilibo.richtext.ui.RichTextThemeProvider
import com.halilibo.richtext.ui.string.RichTextStringStyle
import com.ixbevia.core.ui.design.colors.ZbColor
import app.design.theme.ZbTheme

@Composable
fun MarkdownText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Unspecified,
    style: TextStyle = LocalTextStyle.current,
    linkColor: Color = ZbTheme.colors.colorOf(ZbColor.peaceDefault),
    onLinkClick: (url: String, text: String) -> Unit = { _, _ -> }
) {
    // The ambient alpha is used only when neither the color argument nor the style sets a color.
    val contentColor = LocalContentColor.current
    val contentAlpha = LocalContentAlpha.current

    // Explicit color first, then the style's color, then the ambient content color.
    val textColor = remember(style, color, contentColor, contentAlpha) {
        color.takeOrElse {
            style.color.takeOrElse { contentColor.copy(alpha = contentAlpha) }
        }
    }

    // Spacing and indents are fixed, so the style is rebuilt only when linkColor changes.
    val richTextStyle = remember(linkColor) {
        RichTextStyle(
            paragraphSpacing = 18.sp,
            listStyle = ListStyle.Default.copy(
                markerIndent = 6.sp,
                contentsIndent = 6.sp
            ),
            stringStyle = RichTextStringStyle(
                linkStyle = SpanStyle(
                    color = linkColor,
                    textDecoration = TextDecoration.Underline
                )
            )
        )
    }

    val markdown = remember(text) { text }

    // The back providers write richtext's resolved style and color into the Material locals, so
    // Material text drawn inside the Markdown reads the same values.
    RichTextThemeProvider(
        textStyleProvider = { style },
        textStyleBackProvider = { textStyle, content ->
            CompositionLocalProvider(LocalTextStyle provides textStyle, content = content)
        },
        contentColorProvider = { textColor },
        contentColorBackProvider = { contentColorValue, content ->
            CompositionLocalProvider(LocalContentColor provides contentColorValue, content = content)
        }
    ) {
        BasicRichText(
            modifier = modifier,
            style = richTextStyle
        ) {
            Markdown(
                content = markdown,
                onLinkClicked = remember(onLinkClick, markdown) {
                    { url -> onLinkClick(url, markdown.extractLinkText(url)) }
                }
            )
        }
    }
}

/**
 * Finds the first inline link of the form [label](url) for this exact URL and returns its label,
 * so "[Help](/help)" with "/help" gives "Help". If the same URL appears with two labels, the first
 * one is returned.
 */
fun String.extractLinkText(url: String): String {
    // The URL is escaped so characters such as "?" or "." match literally, and a label that
    // contains "]" never matches.
    val regex = "\\[([^]]+)]\\(${Regex.escape(url)}\\)".toRegex()
    val matchResult = regex.find(this)
    // Any link that is not written in inline form gives an empty label rather than null.
    return if (matchResult != null && matchResult.groupValues.size > 1) {
        matchResult.groupValues[1]
    } else {
        ""
    }
}
