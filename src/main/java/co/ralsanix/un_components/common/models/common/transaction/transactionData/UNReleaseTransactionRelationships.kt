package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNOrg
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomer
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomers
import com.google.gson.annotations.SerializedName

/**
 * UNReleaseTransactionRelationships
 *
 * @param customer Represents the relationship node of the [UNReleaseTransactionRelationships].
 * @param customers Represents the relationship node of the [UNReleaseTransactionRelationships].
 * @param org Represents the relationship node of the [UNReleaseTransactionRelationships].
 */
data class UNReleaseTransactionRelationships(
  @SerializedName("customer")
  val customer: UNRelationshipsCustomer?,
  @SerializedName("customers")
  val customers: UNRelationshipsCustomers?,
  @SerializedName("org")
  val org: UNOrg?
)
