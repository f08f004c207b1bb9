/*
 * Receives values from MetricInstrument, with or without attributes, and can be switched on or
 * off.
 */
package metrics

interface AggregatorHandle {
    fun setEnabled(enabled: Boolean)

    fun recordWithAttributes(
        metricInstrument: MetricInstrument,
        value: Long,
        attributes: Map<String, String?>,
    )

    fun record(metricInstrument: MetricInstrument, value: Long)
}
