package contextual

/**
 * An error that carries extra key/value data for error reports.
 */
interface ContextualError {
    val contextData: Map<String, String>
}
