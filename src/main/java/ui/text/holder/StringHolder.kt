/*
 * Describes text to show without resolving it yet: a literal string, annotated text, a string
 * resource, a formatted resource or a plural resource. Being sealed, it lets callers cover every
 * case in an exhaustive when. Three cases define value equality on their one field.
 */
package ui.text.holder

import androidx.compose.ui.text.AnnotatedString

sealed interface StringHolder {
    /**
     * Equal when the wrapped AnnotatedString is equal, which also compares its styles and
     * annotations.
     */
    class AnnotatedValue(val annotatedText: AnnotatedString) : StringHolder {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AnnotatedValue) return false

            if (annotatedText != other.annotatedText) return false

            return true
        }

        override fun hashCode(): Int {
            return annotatedText.hashCode()
        }

        override fun toString(): String {
            return "AnnotatedValue(annotatedText=$annotatedText)"
        }
    }

    class ResourceId(val resId: Int) : StringHolder {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ResourceId) return false

            if (resId != other.resId) return false

            return true
        }

        override fun hashCode(): Int {
            return resId.hashCode()
        }

        override fun toString(): String {
            // The label reads Resource, not the class name, so logged output differs from the type
            // name.
            return "Resource(resId=$resId)"
        }
    }

    /**
     * Without an equals override, instances compare by reference, so two holders with the same
     * resId and arguments are unequal.
     */
    class ResourceWithArgs(val resId: Int, vararg val formatArgs: Any): StringHolder

    class TextValue(val text: String) : StringHolder {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TextValue) return false

            if (text != other.text) return false

            return true
        }

        override fun hashCode(): Int {
            return text.hashCode()
        }

        override fun toString(): String {
            return "Value(text=$text)"
        }
    }

    /**
     * Also compared by reference; quantity selects the plural form and formatArgs fill its
     * placeholders.
     */
    class QuantityResource(val resId: Int, val quantity: Int, vararg val formatArgs: Any): StringHolder
}
