// Stands in for compose-richtext's markdown module (com.halilibo.richtext.markdown.Markdown): draws paragraphs, headings, lists, bold, italic and links as text.
package com.halilibo.richtext.markdown

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.halilibo.richtext.ui.ListStyle
import com.halilibo.richtext.ui.LocalRichTextStyle
import com.halilibo.richtext.ui.LocalRichTextTheme

/**
 * Draws [content] inside BasicRichText: blocks split by blank lines; `#` headings in bold; `-`,
 * `*`, `+` and `1.` items as lists; inline `**bold**`, `*italic*` and `[text](url)`, whose click
 * calls [onLinkClicked] with the url.
 */
@Composable
fun Markdown(content: String, onLinkClicked: ((String) -> Unit)? = null) {
    // Unlike compose-richtext, whose Markdown parses with commonmark and also draws code blocks,
    // block quotes, tables, images and rules, this stub knows only the forms listed above. Any
    // other syntax shows as its raw text.
    val theme = LocalRichTextTheme.current
    val style = LocalRichTextStyle.current
    val textStyle = theme.textStyle().merge(TextStyle(color = theme.contentColor()))
    val linkStyle = style.stringStyle?.linkStyle ?: SpanStyle(textDecoration = TextDecoration.Underline)
    val listStyle = style.listStyle ?: ListStyle.Default
    val blocks = remember(content) { blocks(content) }
    val density = LocalDensity.current
    val spacing = with(density) { (style.paragraphSpacing ?: 8.sp).toDp() }
    val markerIndent = with(density) { (listStyle.markerIndent ?: ListStyle.Default.markerIndent!!).toDp() }
    val contentsIndent = with(density) { (listStyle.contentsIndent ?: ListStyle.Default.contentsIndent!!).toDp() }

    fun text(source: String, bold: Boolean = false): AnnotatedString = buildAnnotatedString {
        if (bold) withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { appendInline(source, linkStyle, onLinkClicked) }
        else appendInline(source, linkStyle, onLinkClicked)
    }

    theme.textStyleBack(textStyle) {
        theme.contentColorBack(textStyle.color) {
            Column(verticalArrangement = Arrangement.spacedBy(spacing)) {
                blocks.forEach { block ->
                    if (block.items.isEmpty()) {
                        BasicText(text(block.text, bold = block.heading), style = textStyle)
                    } else {
                        Column {
                            block.items.forEachIndexed { index, item ->
                                Row {
                                    Spacer(Modifier.width(markerIndent))
                                    BasicText(if (block.ordered) "${index + 1}." else "•", style = textStyle)
                                    Spacer(Modifier.width(contentsIndent))
                                    BasicText(text(item), style = textStyle)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

private class Block(val text: String, val heading: Boolean, val items: List<String>, val ordered: Boolean)

private val heading = Regex("""^#{1,6}\s+""")
private val bullet = Regex("""^\s*[-*+]\s+""")
private val number = Regex("""^\s*\d+[.)]\s+""")

/** Splits at blank lines; a block of list lines becomes a list, a line going on from an item joins it. */
private fun blocks(markdown: String): List<Block> =
    markdown.replace("\r\n", "\n").split(Regex("""\n\s*\n""")).map { it.trim() }.filter { it.isNotEmpty() }.map { chunk ->
        val lines = chunk.lines()
        val first = lines.first()
        when {
            bullet.containsMatchIn(first) || number.containsMatchIn(first) -> {
                val items = mutableListOf<String>()
                lines.forEach { line ->
                    val marker = bullet.find(line) ?: number.find(line)
                    if (marker != null) items += line.substring(marker.range.last + 1)
                    else items[items.lastIndex] = items.last() + " " + line.trim()
                }
                Block("", false, items, ordered = !bullet.containsMatchIn(first))
            }
            // Every heading level looks the same here, bold at body size, whereas compose-richtext
            // sizes headings by level.
            heading.containsMatchIn(first) -> Block(heading.replace(lines.joinToString(" "), ""), true, emptyList(), false)
            else -> Block(lines.joinToString(" ") { it.trim() }, false, emptyList(), false)
        }
    }

private val inline = Regex("""\*\*(.+?)\*\*|(?<!\w)__(.+?)__(?!\w)|\*(.+?)\*|(?<!\w)_(.+?)_(?!\w)|\[([^]]+)]\(([^)\s]+)\)""")

private fun AnnotatedString.Builder.appendInline(text: String, linkStyle: SpanStyle, onLinkClicked: ((String) -> Unit)?) {
    var at = 0
    for (match in inline.findAll(text)) {
        append(text.substring(at, match.range.first))
        val (bold1, bold2, italic1, italic2, label, url) = match.destructured
        when {
            bold1.isNotEmpty() || bold2.isNotEmpty() ->
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { appendInline(bold1 + bold2, linkStyle, onLinkClicked) }
            italic1.isNotEmpty() || italic2.isNotEmpty() ->
                withStyle(SpanStyle(fontStyle = FontStyle.Italic)) { appendInline(italic1 + italic2, linkStyle, onLinkClicked) }
            else ->
                withLink(LinkAnnotation.Clickable(url, TextLinkStyles(linkStyle)) { onLinkClicked?.invoke(url) }) {
                    appendInline(label, linkStyle, onLinkClicked)
                }
        }
        at = match.range.last + 1
    }
    append(text.substring(at))
}
