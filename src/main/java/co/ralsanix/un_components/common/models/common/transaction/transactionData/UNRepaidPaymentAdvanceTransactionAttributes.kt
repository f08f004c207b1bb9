package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNDirection
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * UNRepaidPaymentAdvanceTransactionAttributes
 *
 * @param createdAt Represents the creation date of the [UNRepaidPaymentAdvanceTransactionAttributes].
 * @param amount Represents the related amount field of the [UNRepaidPaymentAdvanceTransactionAttributes].
 * @param direction Represents the direction of the [UNRepaidPaymentAdvanceTransactionAttributes].
 * @param balance Represents the balance of the [UNRepaidPaymentAdvanceTransactionAttributes].
 * @param summary Represents the summary of the [UNRepaidPaymentAdvanceTransactionAttributes].
 * @param tags Represents the tagged object of the [UNRepaidPaymentAdvanceTransactionAttributes].
 */
data class UNRepaidPaymentAdvanceTransactionAttributes(
  @SerializedName("createdAt")
  val createdAt: Date,
  @SerializedName("amount")
  val amount: String,
  @SerializedName("direction")
  val direction: UNDirection,
  @SerializedName("balance")
  val balance: String,
  @SerializedName("summary")
  val summary: String,
  @SerializedName("tags")
  val tags: Map<String, String>?
)
