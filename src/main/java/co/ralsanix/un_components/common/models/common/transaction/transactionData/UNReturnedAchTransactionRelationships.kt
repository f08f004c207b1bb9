package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNOrg
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomer
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomers
import com.google.gson.annotations.SerializedName

/**
 * UNReturnedAchTransactionRelationships
 *
 * @param customer Represents the relationship node of the [UNReturnedAchTransactionRelationships].
 * @param customers Represents the relationship node of the [UNReturnedAchTransactionRelationships].
 * @param org Represents the relationship node of the [UNReturnedAchTransactionRelationships].
 */
data class UNReturnedAchTransactionRelationships(
  @SerializedName("customer")
  val customer: UNRelationshipsCustomer?,
  @SerializedName("customers")
  val customers: UNRelationshipsCustomers?,
  @SerializedName("org")
  val org: UNOrg?
)
