package viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * [CloseableRegistry] holds [AutoCloseable] values, which can be registered under a
 * [key][String] or as direct values, and closes them all on [clear].
 */
internal class CloseableRegistry {

    @Volatile
    private var isClosed = false

    private val lock = Lock()

    // closeables that were added when we're not yet closed
    private val closeables = mutableSetOf<AutoCloseable>()

    // keys associated with closeables
    private val keyedCloseables = mutableMapOf<String, AutoCloseable>()

    constructor()

    constructor(viewModelScope: CoroutineScope) {
        // A later addKeyedCloseable with this same key replaces and closes this scope.
        addKeyedCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", viewModelScope.asCloseable())
    }

    constructor(vararg closeables: AutoCloseable) {
        this.closeables += closeables
    }

    constructor(
        viewModelScope: CoroutineScope,
        vararg closeables: AutoCloseable
    ) {
        addKeyedCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", viewModelScope.asCloseable())
        this.closeables += closeables
    }

    private fun closeWithoutCheck(closeable: AutoCloseable?) {
        // Checked exceptions are wrapped in RuntimeException; in clear, the first failure stops
        // closing of the rest.
        try { closeable?.close() } catch (e: Exception) { throw RuntimeException(e) }
    }

    /**
     * Associates the given [closeable] together with its [key] in the registry.
     *
     * If you add a [closeable] with the same [key] as another closeable,
     * the previously added closeable is replaced and closed.
     *
     * @param key the unique key used to identify this [AutoCloseable] in the [CloseableRegistry]
     * @param closeable the [AutoCloseable] to add
     */
    fun addKeyedCloseable(key: String, closeable: AutoCloseable) {
        // After clear, new closeables are closed immediately instead of stored.
        if (isClosed) {
            closeWithoutCheck(closeable)
            return
        }
        val oldCloseable: AutoCloseable?
        synchronized(lock) {
            oldCloseable = keyedCloseables.put(key, closeable)
        }
        // Closed outside the lock, so its close code never runs while the lock is held.
        closeWithoutCheck(oldCloseable)
    }

    /**
     * Adds a [AutoCloseable] value to the [CloseableRegistry].
     *
     * Adding the same closeable twice keeps a single record of it.
     *
     * @param closeable the [AutoCloseable] to add
     */
    fun addCloseable(closeable: AutoCloseable) {
        if (isClosed) {
            closeWithoutCheck(closeable)
            return
        }
        // Set semantics: a closeable added twice is stored and closed once.
        synchronized(lock) { closeables.add(closeable) }
    }

    /**
     * Closes all the registered [AutoCloseable] values.
     */
    fun clear() {
        if (isClosed) {
            return
        }
        // Set before closing, so adds that arrive afterwards close their value directly.
        isClosed = true
        synchronized(lock) {
            for (closeable: AutoCloseable in keyedCloseables.values) {
                closeWithoutCheck(closeable)
            }
            for (closeable: AutoCloseable in closeables) {
                closeWithoutCheck(closeable)
            }
            closeables.clear()
        }
    }

    /**
     * Returns the previously registered [AutoCloseable] value associated with the [key]. Or `null`
     * if there is no such a value.
     *
     * @param key the key under the [AutoCloseable] was registered
     */
    fun <T : AutoCloseable?> getKeyedCloseable(key: String): T? {
        val keyedCloseable: AutoCloseable?
        synchronized(lock) {
            keyedCloseable = keyedCloseables[key]
        }
        // Unchecked cast: a wrong T shows up as ClassCastException where the caller uses the
        // result.
        return keyedCloseable as T?
    }
}
