package com.ixbevia.testing

import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * The backend stand-in (stubs/server) for tests: started once per test JVM as its own process on this machine, and
 * handed to the app through the settings the api-keys stand-in reads ("stub.server").
 */
object StubBackend {
    /** 8484 unless STUB_PORT says otherwise (the Auth0 domain in the app's resources names 8485, the HTTPS port). */
    val PORT = System.getenv("STUB_PORT")?.toInt() ?: 8484
    val BASE = "http://127.0.0.1:$PORT"
    private var started = false

    @Synchronized
    fun start() {
        System.setProperty("stub.server", BASE)
        if (started) return
        val jar = File(System.getProperty("stub.server.jar") ?: "../stubs/server/target/stub-server.jar")
        val process = ProcessBuilder("java", "-jar", jar.path, "--port", "$PORT")
            .redirectErrorStream(true).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val output = process.inputStream.bufferedReader()
        while (true) {
            val line = output.readLine() ?: error("stub server stopped before it listened")
            if (line.startsWith("stub-server listening")) break
        }
        Thread { output.forEachLine { } }.apply { isDaemon = true }.start()
        val trustStore = File(jar.parentFile, "tls/stub-server-truststore.p12")
        System.setProperty("javax.net.ssl.trustStore", trustStore.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
        started = true
    }

    /** The seed again: no carts, grants or payments left from an earlier test. */
    fun reset() = post("/test/reset", "{}")

    /** A test's own grant of a paid entitlement; nothing else grants one. */
    fun grant(businessEntityUuid: String, name: String) =
        post("/test/entitlements", """{"businessEntityUuid":"$businessEntityUuid","name":"$name"}""")

    /** A test's own failure: the stand-in answers the next [times] calls of the GraphQL [operation] with a server error. */
    fun fail(operation: String, times: Int = 1) = post("/test/fail", """{"operation":"$operation","times":$times}""")

    /** A test's own slow answers: the stand-in answers the GraphQL [operation] only after [ms] milliseconds (0 ends it). */
    fun slow(operation: String, ms: Int) = post("/test/slow", """{"operation":"$operation","ms":$ms}""")

    /** What the stand-in holds now (carts, payments, devices, notification states), as JSON text. */
    fun state(): String = URL("$BASE/test/state").readText()

    /** The registered devices as the stand-in holds them. */
    fun devices() = state().substringAfter("\"devices\"").substringBefore("]")

    /** An owner access token, for tests that call the API without signing in. */
    fun token(): String = Regex("\"access_token\"\\s*:\\s*\"([^\"]+)\"").find(post("/test/token", "{}"))!!.groupValues[1]

    fun post(path: String, body: String): String {
        val connection = URL(BASE + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.inputStream.bufferedReader().use { it.readText() }
    }

    const val OWNER_BUSINESS = "b1000000-0000-4000-8000-000000000001"
    const val SECOND_BUSINESS = "b1000000-0000-4000-8000-000000000002"
}
