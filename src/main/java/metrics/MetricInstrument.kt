/*
 * A named instrument that forwards each value, passing itself, to its AggregatorHandle; only
 * module code can construct one.
 */
package metrics

class MetricInstrument internal constructor(
    val name: String,
    private val aggregatorHandle: AggregatorHandle,
) {
    fun record(value: Long) {
        aggregatorHandle.record(this, value)
    }

    fun recordWithAttributes(value: Long, attributes: Map<String, String?>) {
        aggregatorHandle.recordWithAttributes(this, value, attributes)
    }
}
