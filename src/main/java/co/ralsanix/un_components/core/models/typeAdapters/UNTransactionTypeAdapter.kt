/*
 * Converts transaction JSON to and from the UNTransaction hierarchy for Gson. On the way in, the
 * "type" field is read first as a UNTransactionType, and the whole object is then handed back to
 * Gson with the matching subclass as the target, so the subclass's own field mapping does the
 * rest. On the way out, the object is passed straight to the serialization context. The adapter
 * keeps no state between calls.
 */
package co.ralsanix.un_components.core.models.typeAdapters

import co.ralsanix.un_components.common.models.common.transaction.UNTransaction
import co.ralsanix.un_components.common.models.common.transaction.UNTransactionType

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

/**
 * Acts as both serializer and deserializer, so one registration with Gson can cover both
 * directions for UNTransaction.
 */
class UNTransactionTypeAdapter : JsonSerializer<UNTransaction>, JsonDeserializer<UNTransaction> {
  companion object {
    /**
     * The JSON key whose value selects the concrete subclass; only deserialize reads it.
     */
    private const val TYPE = "type"
  }

  /**
   * Returns the subclass instance chosen by the "type" value. For example, an object whose "type"
   * maps to UNTransactionType.Wire comes back as UNTransaction.UNWireTransaction, with its other
   * fields filled by Gson.
   */
  override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): UNTransaction {
    // asJsonObject throws if the element is not a JSON object, such as an array or a primitive, so
    // a non-object payload fails here before any field is read.
    val jsonObject = json.asJsonObject
    // If "type" is absent, get returns null and the context yields null, so the elvis throws. A
    // string that matches no enum constant also comes back as null from Gson's enum handling and
    // ends in the same exception.
    val type = context.deserialize<UNTransactionType>(jsonObject.get(TYPE), UNTransactionType::class.java)
      ?: throw IllegalArgumentException("Unknown type")

    // The "type" field selects the concrete transaction class.
    return when (type) {
      // The when is used as an expression over an enum with no else branch, so it must stay
      // exhaustive. Adding a constant to UNTransactionType stops this file from compiling until a
      // branch for it is added here.
      UNTransactionType.ATM -> context.deserialize(jsonObject, UNTransaction.UNAtmTransaction::class.java)
      UNTransactionType.Adjustment -> context.deserialize(jsonObject, UNTransaction.UNAdjustmentTransaction::class.java)
      UNTransactionType.BillPay -> context.deserialize(jsonObject, UNTransaction.UNBillPayTransaction::class.java)
      UNTransactionType.Book -> context.deserialize(jsonObject, UNTransaction.UNBookTransaction::class.java)
      UNTransactionType.Card -> context.deserialize(jsonObject, UNTransaction.UNCardTransaction::class.java)
      UNTransactionType.CardReversal -> context.deserialize(jsonObject, UNTransaction.UNCardReversalTransaction::class.java)
      UNTransactionType.Chargeback -> context.deserialize(jsonObject, UNTransaction.UNChargebackTransaction::class.java)
      UNTransactionType.CheckDeposit -> context.deserialize(jsonObject, UNTransaction.UNCheckDepositTransaction::class.java)
      UNTransactionType.DishonoredACH -> context.deserialize(jsonObject, UNTransaction.UNDishonoredAchTransaction::class.java)
      UNTransactionType.Dispute -> context.deserialize(jsonObject, UNTransaction.UNDisputeTransaction::class.java)
      UNTransactionType.DisputeSettlement -> context.deserialize(jsonObject, UNTransaction.UNDisputeSettlementTransaction::class.java)
      UNTransactionType.Fee -> context.deserialize(jsonObject, UNTransaction.UNFeeTransaction::class.java)
      UNTransactionType.FeeReversal -> context.deserialize(jsonObject, UNTransaction.UNFeeReversalTransaction::class.java)
      UNTransactionType.InterchangeShare -> context.deserialize(jsonObject, UNTransaction.UNInterchangeShareTransaction::class.java)
      UNTransactionType.Interest -> context.deserialize(jsonObject, UNTransaction.UNInterestTransaction::class.java)
      UNTransactionType.InterestShare -> context.deserialize(jsonObject, UNTransaction.UNInterestShareTransaction::class.java)
      UNTransactionType.NegativeBalanceCoverage -> context.deserialize(jsonObject, UNTransaction.UNNegativeBalanceCoverageTransaction::class.java)
      UNTransactionType.OriginatedACH -> context.deserialize(jsonObject, UNTransaction.UNOriginatedAchTransaction::class.java)
      UNTransactionType.PaymentAdvance -> context.deserialize(jsonObject, UNTransaction.UNPaymentAdvanceTransaction::class.java)
      UNTransactionType.PaymentCanceled -> context.deserialize(jsonObject, UNTransaction.UNPaymentCanceledTransaction::class.java)
      UNTransactionType.Purchase -> context.deserialize(jsonObject, UNTransaction.UNPurchaseTransaction::class.java)
      UNTransactionType.ReceivedACH -> context.deserialize(jsonObject, UNTransaction.UNReceivedAchTransaction::class.java)
      UNTransactionType.Release -> context.deserialize(jsonObject, UNTransaction.UNReleaseTransaction::class.java)
      UNTransactionType.RepaidPaymentAdvance -> context.deserialize(jsonObject, UNTransaction.UNRepaidPaymentAdvanceTransaction::class.java)
      UNTransactionType.ReturnedACH -> context.deserialize(jsonObject, UNTransaction.UNReturnedAchTransaction::class.java)
      UNTransactionType.ReturnedCheckDeposit -> context.deserialize(jsonObject, UNTransaction.UNReturnedCheckDepositTransaction::class.java)
      UNTransactionType.ReturnedReceivedACH -> context.deserialize(jsonObject, UNTransaction.UNReturnedReceivedAchTransaction::class.java)
      UNTransactionType.Reward -> context.deserialize(jsonObject, UNTransaction.UNRewardTransaction::class.java)
      UNTransactionType.Settlement -> context.deserialize(jsonObject, UNTransaction.UNSettlementTransaction::class.java)
      UNTransactionType.SponsoredInterest -> context.deserialize(jsonObject, UNTransaction.UNSponsoredInterestTransaction::class.java)
      UNTransactionType.Wire -> context.deserialize(jsonObject, UNTransaction.UNWireTransaction::class.java)
      UNTransactionType.AccountLowBalanceClosure -> context.deserialize(jsonObject, UNTransaction.UNAccountLowBalanceClosureTransaction::class.java)
      UNTransactionType.CashDeposit -> context.deserialize(jsonObject, UNTransaction.UNCashDepositTransaction::class.java)
      UNTransactionType.BankRepayment -> context.deserialize(jsonObject, UNTransaction.UNBankRepaymentTransaction::class.java)
      UNTransactionType.CustomerRepayment -> context.deserialize(jsonObject, UNTransaction.UNCustomerRepaymentTransaction::class.java)
      // Each branch passes the same jsonObject, including its "type" key, so the subclass must
      // tolerate or map that field when it is deserialized.
      UNTransactionType.CustomerRepaymentReturned -> context.deserialize(jsonObject, UNTransaction.UNCustomerRepaymentReturnedTransaction::class.java)
    }
  }

  /**
   * Serialization adds no type handling of its own. Whatever "type" appears in the output comes
   * only from how the context serializes src.
   */
  override fun serialize(src: UNTransaction, typeOfSrc: Type, context: JsonSerializationContext): JsonElement = context.serialize(src)
}
