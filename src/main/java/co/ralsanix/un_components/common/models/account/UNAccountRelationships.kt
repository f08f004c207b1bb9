/*
 * Models an account's links to customer, customers and org; each is nullable, so a key absent from
 * the JSON leaves that link null.
 */
package co.ralsanix.un_components.common.models.Account

import relationships.ContactSupportEvent
import relationships.EntitlementService
import relationships.HelpClickedEvent
import com.google.gson.annotations.SerializedName

data class UNAccountRelationships(
    @SerializedName("customer")
    val customer: EntitlementService?,
    @SerializedName("customers")
    val customers: ContactSupportEvent?,
    @SerializedName("org")
    val org: HelpClickedEvent?
)
