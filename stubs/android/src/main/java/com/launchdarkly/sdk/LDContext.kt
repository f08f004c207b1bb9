// Stands in for LaunchDarkly's Android SDK (com.launchdarkly.sdk): evaluation contexts and attribute values.
package com.launchdarkly.sdk

/**
 * One context (a key of a kind, with attributes) or, built by [multiBuilder], several of different
 * kinds at once.
 */
class LDContext private constructor(
    val key: String,
    val kind: String,
    val anonymous: Boolean,
    val attributes: Map<String, LDValue>,
    val contexts: List<LDContext>,
) {
    override fun toString(): String =
        if (contexts.isNotEmpty()) contexts.joinToString(prefix = "multi[", postfix = "]")
        else "$kind:$key" + (if (anonymous) " (anonymous)" else "") + (if (attributes.isEmpty()) "" else " $attributes")

    class Builder internal constructor(private val key: String) {
        private var kind = "user"
        private var anonymous = false
        private val attributes = linkedMapOf<String, LDValue>()

        fun kind(kind: String): Builder = apply { this.kind = kind }

        fun anonymous(anonymous: Boolean): Builder = apply { this.anonymous = anonymous }

        fun set(name: String, value: String): Builder = set(name, LDValue.of(value))

        fun set(name: String, value: LDValue): Builder = apply { attributes[name] = value }

        fun build(): LDContext = LDContext(key, kind, anonymous, attributes.toMap(), emptyList())
    }

    class MultiBuilder internal constructor() {
        private val contexts = mutableListOf<LDContext>()

        /** A second context of the same kind replaces the first. */
        fun add(context: LDContext): MultiBuilder = apply {
            contexts.removeAll { it.kind == context.kind }
            contexts += context
        }

        /** One context alone is returned as itself. */
        fun build(): LDContext = contexts.singleOrNull()
            ?: LDContext(contexts.joinToString(":") { it.key }, "multi", false, emptyMap(), contexts.toList())
    }

    companion object {
        @JvmStatic
        fun builder(key: String): Builder = Builder(key)

        @JvmStatic
        fun multiBuilder(): MultiBuilder = MultiBuilder()
    }
}

/** An attribute value: a string or an array of values. */
class LDValue private constructor(private val value: Any) {
    override fun equals(other: Any?): Boolean = other is LDValue && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value.toString()

    companion object {
        @JvmStatic
        fun of(value: String): LDValue = LDValue(value)

        @JvmStatic
        fun arrayOf(vararg values: LDValue): LDValue = LDValue(values.toList())
    }
}
