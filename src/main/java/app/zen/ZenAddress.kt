/*
 * Holds one parsed address as fragment data. address1, city and country are required; every other
 * field, coordinates included, may be null.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

data class ZenAddress(
    val address1: String,
    val address2: String?,
    val mailboxIdentifier: String?,
    val city: String,
    val state: String?,
    val zip: String?,
    val county: String?,
    val country: String,
    val lat: Double?,
    val lng: Double?,
    val email: String?,
    val phone: String?,
) : Fragment.Data
