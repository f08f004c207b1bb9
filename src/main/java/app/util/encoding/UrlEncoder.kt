/*
 * Percent-encodes a string for use inside a URL. Each UTF-8 byte outside the unreserved set of
 * letters, digits, '-', '.', '_' and '~' becomes %XX with uppercase hex.
 */
package app.util.encoding

private fun isUnreservedChar(codePoint: Int): Boolean {
    return when {
        // 'a' .. 'z'
        codePoint in 97..122 -> true
        // 'A' .. 'Z'
        codePoint in 65..90 -> true
        // '0' .. '9'
        codePoint in 48..57 -> true
        // '-'
        codePoint == 0x2D -> true
        // '.'
        codePoint == 0x2E -> true
        // '_'
        codePoint == 0x5F -> true
        // '~'
        codePoint == 0x7E -> true
        else -> false
    }
}

private fun toPercentEscape(codePoint: Int): String {
    var hex = codePoint.toString(16).uppercase()
    // Pads single-digit values, so 10 gives "%0A".
    if (hex.length == 1)
        hex = "0$hex"
    return "%$hex"
}

@Suppress("NestedBlockDepth", "LoopWithTooManyJumpStatements")
public fun String.encodeUrlComponent(): String {
    val out = StringBuilder()
    val byteArray = toByteArray()

    for (byteValue in byteArray) {
        // Masking turns signed bytes into 0..255, so the UTF-8 lead byte of "é" reads as 195
        // rather than -61 and escapes as %C3.
        val codePoint = byteValue.toInt() and 0xFF

        if (isUnreservedChar(codePoint)) {
            out.append(codePoint.toChar())
            continue
        }
        out.append(toPercentEscape(codePoint))
    }
    return out.toString()
}
