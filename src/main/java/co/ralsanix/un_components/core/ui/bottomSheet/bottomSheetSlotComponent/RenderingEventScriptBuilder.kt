/*
 * Wraps a JSON message in a JavaScript call that passes it as a single-quoted string literal.
 * Characters that would end the literal or break the script line are escaped first.
 */
package co.ralsanix.un_components.core.ui.bottomSheet.bottomSheetSlotComponent

fun wrapRenderingEventScript(messageEvent: String): String =
    "dispatchRenderingEvent('${escapeSingleQuotedJsString(messageEvent)}'); "

/**
 * Each character is handled once and in order, so the backslashes added by escaping are never
 * escaped again. For example, a'b becomes a\'b. U+2028 and U+2029 count as line terminators in
 * JavaScript source, which is why they are escaped as well.
 */
private fun escapeSingleQuotedJsString(value: String): String {
    val builder = StringBuilder(value.length)
    for (c in value) {
        when (c) {
            '\\' -> builder.append("\\\\")
            '\'' -> builder.append("\\'")
            '\n' -> builder.append("\\n")
            '\r' -> builder.append("\\r")
            '\u2028' -> builder.append("\\u2028")
            '\u2029' -> builder.append("\\u2029")
            else -> builder.append(c)
        }
    }
    return builder.toString()
}
