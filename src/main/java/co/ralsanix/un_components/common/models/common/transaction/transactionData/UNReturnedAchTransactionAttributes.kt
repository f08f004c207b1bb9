package co.ralsanix.un_components.common.models.common.transaction.transactionData

import co.ralsanix.un_components.common.models.common.UNDirection
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * UNReturnedAchTransactionAttributes
 *
 * @param createdAt Represents the creation date of the [UNReturnedAchTransactionAttributes].
 * @param amount Represents the related amount field of the [UNReturnedAchTransactionAttributes].
 * @param direction Represents the direction of the [UNReturnedAchTransactionAttributes].
 * @param balance Represents the balance of the [UNReturnedAchTransactionAttributes].
 * @param summary Represents the summary of the [UNReturnedAchTransactionAttributes].
 */
data class UNReturnedAchTransactionAttributes(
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
