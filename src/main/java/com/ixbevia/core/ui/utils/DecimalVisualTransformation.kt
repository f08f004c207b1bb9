package com.ixbevia.core.ui.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * Transforms input text by adding a "$" prefix, grouping separators and a decimal separator as necessary.
 * Assumes the last [decimalPlaces] characters in the text represent the decimal part.
 *
 * @property decimalPlaces The number of digits to display as the decimal part.
 */
class DecimalVisualTransformation(private val decimalPlaces: Int = 2) : VisualTransformation {

    /**
     * Symbols come from the default locale when the transformation is created.
     */
    private val decimalSymbols = DecimalFormat().decimalFormatSymbols

    /**
     * With two decimals and US symbols, "123456" shows "$1,234.56", "5" shows "$0.05" and empty
     * shows "$0.00".
     */
    override fun filter(text: AnnotatedString): TransformedText {
        val groupingSeparator = decimalSymbols.groupingSeparator
        val decimalSeparator = decimalSymbols.decimalSeparator
        val zeroDigit = decimalSymbols.zeroDigit

        // The digits are grouped while reversed, so chunks of three count from the right.
        val content = text.text.let { content ->
            // Split integer and fraction parts from entered text
            val intPart = content
                .dropLast(decimalPlaces)
                .trim()
                .reversed()
                .chunked(3)
                .joinToString(groupingSeparator.toString())
                .reversed()
                .trim()
                .ifEmpty { zeroDigit.toString() }

            // Padding fraction part with zeros if needed
            val fractionPart = content.takeLast(decimalPlaces).let { fractionPart ->
                if (fractionPart.length == decimalPlaces) fractionPart
                else {
                    // Short input is padded on the left, so "5" reads as 0.05, not 0.50.
                    buildString { repeat(decimalPlaces - fractionPart.length) { append(zeroDigit) } } + fractionPart
                }
            }

            "$$intPart$decimalSeparator$fractionPart"
        }

        val annotatedString = AnnotatedString(
            text = content,
            spanStyles = text.spanStyles,
            paragraphStyles = text.paragraphStyles
        )

        return TransformedText(
            text = annotatedString,
            offsetMapping = DecimalOffsetMapping(
                contentLength = text.length,
                formattedContentLength = if (text.isNotEmpty()) content.length else 0
            )
        )
    }

    /**
     * Ignores the given offset and returns a fixed length in both directions.
     */
    private class DecimalOffsetMapping(
        private val contentLength: Int,
        private val formattedContentLength: Int
    ) : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int = formattedContentLength
        override fun transformedToOriginal(offset: Int): Int = contentLength
    }
}
