// Stands in for LaunchDarkly's Android SDK (com.launchdarkly.sdk.android): the client, its configuration and flag listeners; flags come from the backend stand-in's GET /flags.
package com.launchdarkly.sdk.android

import android.app.Application
import android.util.Log
import com.launchdarkly.sdk.LDContext
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import org.json.JSONObject

fun interface FeatureFlagChangeListener {
    fun onFeatureFlagChange(flagKey: String)
}

interface LDClientInterface {
    fun boolVariation(flagKey: String, defaultValue: Boolean): Boolean

    fun stringVariation(flagKey: String, defaultValue: String): String

    fun identify(context: LDContext?): Future<*>

    fun registerFeatureFlagListener(flagKey: String, listener: FeatureFlagChangeListener)

    fun unregisterFeatureFlagListener(flagKey: String, listener: FeatureFlagChangeListener)
}

class LDConfig private constructor(val mobileKey: String?) {
    class Builder(autoEnvAttributes: AutoEnvAttributes) {
        private var mobileKey: String? = null

        fun mobileKey(mobileKey: String): Builder = apply { this.mobileKey = mobileKey }

        fun build(): LDConfig = LDConfig(mobileKey)

        enum class AutoEnvAttributes { Enabled, Disabled }
    }
}

/**
 * Serves the flag values last loaded from `{server}/flags` (a JSON object of flag key to value);
 * until they arrive, or when a flag is missing or of another type, the caller's default. Each load
 * (at init and on identify) tells the listeners of every flag whose value changed, on the loading
 * thread. The server is the system property `stub.server`, else the environment variable
 * `STUB_SERVER`, else http://127.0.0.1:8484.
 */
class LDClient private constructor(private val config: LDConfig, @Volatile private var context: LDContext?) : LDClientInterface {
    private val flags = ConcurrentHashMap<String, Any>()
    private val listeners = ConcurrentHashMap<String, CopyOnWriteArrayList<FeatureFlagChangeListener>>()
    private val loader = Executors.newSingleThreadExecutor { Thread(it, "LDClient").apply { isDaemon = true } }

    override fun boolVariation(flagKey: String, defaultValue: Boolean): Boolean = flags[flagKey] as? Boolean ?: defaultValue

    override fun stringVariation(flagKey: String, defaultValue: String): String = flags[flagKey] as? String ?: defaultValue

    override fun identify(context: LDContext?): Future<*> {
        this.context = context
        return load()
    }

    override fun registerFeatureFlagListener(flagKey: String, listener: FeatureFlagChangeListener) {
        listeners.getOrPut(flagKey) { CopyOnWriteArrayList() } += listener
    }

    override fun unregisterFeatureFlagListener(flagKey: String, listener: FeatureFlagChangeListener) {
        listeners[flagKey]?.remove(listener)
    }

    private fun load(): Future<*> = loader.submit {
        val loaded = try {
            fetchFlags()
        } catch (e: Exception) {
            Log.w("LDClient", "Flags not loaded for $context: $e")
            return@submit
        }
        val changed = (flags.keys + loaded.keys).filter { flags[it] != loaded[it] }
        flags.keys.retainAll(loaded.keys)
        flags.putAll(loaded)
        changed.forEach { key -> listeners[key]?.forEach { it.onFeatureFlagChange(key) } }
    }

    private fun fetchFlags(): Map<String, Any> {
        val connection = URL("${serverBase()}/flags").openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 5_000
            connection.readTimeout = 5_000
            config.mobileKey?.let { connection.setRequestProperty("Authorization", it) }
            val json = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            return json.keys().asSequence().associateWith { json.get(it) }
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        private fun serverBase(): String =
            (System.getProperty("stub.server") ?: System.getenv("STUB_SERVER") ?: "http://127.0.0.1:8484").trimEnd('/')

        /** Starts loading the flags and waits for them at most [startWaitSeconds] seconds (0: not at all). */
        @JvmStatic
        fun init(application: Application, config: LDConfig, context: LDContext?, startWaitSeconds: Int): LDClient {
            val client = LDClient(config, context)
            val loading = client.load()
            if (startWaitSeconds > 0) runCatching { loading.get(startWaitSeconds.toLong(), TimeUnit.SECONDS) }
            return client
        }
    }
}
