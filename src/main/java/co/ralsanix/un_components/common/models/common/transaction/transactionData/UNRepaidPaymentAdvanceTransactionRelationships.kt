package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNOrg
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomer
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomers
import com.google.gson.annotations.SerializedName

/**
 * UNRepaidPaymentAdvanceTransactionRelationships
 *
 * @param customer Represents the relationship node of the [UNRepaidPaymentAdvanceTransactionRelationships].
 * @param customers Represents the relationship node of the [UNRepaidPaymentAdvanceTransactionRelationships].
 * @param org Represents the relationship node of the [UNRepaidPaymentAdvanceTransactionRelationships].
 */
data class UNRepaidPaymentAdvanceTransactionRelationships(
  @SerializedName("customer")
  val customer: UNRelationshipsCustomer?,
  @SerializedName("customers")
  val customers: UNRelationshipsCustomers?,
  @SerializedName("org")
  val org: UNOrg?
)
