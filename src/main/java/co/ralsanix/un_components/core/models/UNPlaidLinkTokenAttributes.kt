/*
 * Pairs a link token with its expiration, both kept as plain strings.
 */
package co.ralsanix.un_components.core.models

data class UNPlaidLinkTokenAttributes (
    val linkToken: String,
    val expiration: String
)
