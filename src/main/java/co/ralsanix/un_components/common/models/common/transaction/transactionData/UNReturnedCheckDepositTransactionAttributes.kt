package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNDirection
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * UNReturnedCheckDepositTransactionAttributes
 *
 * @param createdAt Represents the creation date of the [UNReturnedCheckDepositTransactionAttributes].
 * @param amount Represents the related amount field of the [UNReturnedCheckDepositTransactionAttributes].
 * @param direction Represents the direction of the [UNReturnedCheckDepositTransactionAttributes].
 * @param balance Represents the balance of the [UNReturnedCheckDepositTransactionAttributes].
 * @param summary Represents the summary of the [UNReturnedCheckDepositTransactionAttributes].
 */
data class UNReturnedCheckDepositTransactionAttributes(
  @SerializedName("createdAt")
  val createdAt: Date,
  @SerializedName("amount")
  val amount: String,
  @SerializedName("direction")
  val direction: UNDirection,
  @SerializedName("balance")
  val balance: String,
  @SerializedName("summary")
  val summary: String
)
