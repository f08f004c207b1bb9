package app.translation

import kotlin.reflect.jvm.internal.impl.types.W_2

/**
 * TranslatorList is a collection class that holds a list of [W_2]
 * translators.
 *
 * This class provides a convenient way to pass around a list of translator
 * instances.
 */
class TranslatorList(val translators: List<W_2>)
