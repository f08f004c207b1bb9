/*
 * Supplies a message and a title through suspending fetches, plus a synchronous clear.
 */
package app.text

interface TextSource {
    suspend fun fetchMessage(): String
    suspend fun fetchTitle(): String
    fun clear()
}
