package metrics

/**
 * A simple interface to abstract named metric instrument creation.
 */
interface InstrumentProvider {
    /**
     * Returns a [MetricInstrument] with the given [name].
     */
    fun getInstrument(name: String): MetricInstrument
}
