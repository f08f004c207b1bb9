package config

/**
 * The build's platform, version and environment name, sent with requests and error reports.
 */
data class AppEnvironment(
    val platform: String,
    val version: String,
    val environmentName: String,
)
