package app.serialization2

/**
 * The time, in seconds, that stored credentials must still be valid for.
 */
interface AuthTokenValues {
    fun getTimeoutSeconds(): Int
}
