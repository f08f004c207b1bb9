package com.ixbevia.app.features.moneypro

// Yields [value] only when two navigation effects follow each other.
class MoneyProEffectKeySelector(
    private val value: Long
) : Function2<Any?, Any?, Long> {
    /**
     * Any other pair, including nulls, gives 0.
     */
    override fun invoke(first: Any?, second: Any?): Long =
        if (first is NavigateEffect && second is NavigateEffect) value else 0L
}
