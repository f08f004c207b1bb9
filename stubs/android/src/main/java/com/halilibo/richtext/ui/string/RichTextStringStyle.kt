// Stands in for compose-richtext (com.halilibo.richtext.ui.string.RichTextStringStyle): how inline spans are drawn.
package com.halilibo.richtext.ui.string

import androidx.compose.ui.text.SpanStyle

/** [linkStyle]: how links are drawn; null keeps the default underline. */
data class RichTextStringStyle(val linkStyle: SpanStyle? = null)
