/*
 * Maps each transaction type string in JSON to an enum constant, with Gson reading the
 * @SerializedName value on each constant in both directions. Matching is exact and case-sensitive,
 * so a string that differs from every annotation, even only in letter case, matches no constant.
 * Gson's enum adapter then yields null, so a field of this type may hold null despite a non-null
 * Kotlin type.
 */
package co.ralsanix.un_components.common.models.Common

import com.google.gson.annotations.SerializedName

/**
 * UNTransactionType is an enum which declares the different types of transactions.
 */
enum class UNTransactionType {
    /**
     * Gson writes ATM as "atmTransaction" and reads that string back to ATM, so the annotation,
     * not the constant name, sets the JSON form.
     */
    @SerializedName("atmTransaction")
    ATM,

    @SerializedName("adjustmentTransaction")
    Adjustment,

    @SerializedName("billPayTransaction")
    BillPay,

    @SerializedName("bookTransaction")
    Book,

    @SerializedName("cardTransaction")
    Card,

    @SerializedName("cardReversalTransaction")
    CardReversal,

    @SerializedName("chargebackTransaction")
    Chargeback,

    @SerializedName("checkDepositTransaction")
    CheckDeposit,

    /**
     * The JSON spelling "Ach" differs from the constant's "ACH"; only the annotation string is
     * matched.
     */
    @SerializedName("dishonoredAchTransaction")
    DishonoredACH,

    @SerializedName("disputeTransaction")
    Dispute,

    @SerializedName("disputeSettlementTransaction")
    DisputeSettlement,

    @SerializedName("feeTransaction")
    Fee,

    @SerializedName("interchangeShareTransaction")
    InterchangeShare,

    @SerializedName("interestTransaction")
    Interest,

    @SerializedName("interestShareTransaction")
    InterestShare,

    @SerializedName("negativeBalanceCoverageTransaction")
    NegativeBalanceCoverage,

    @SerializedName("originatedAchTransaction")
    OriginatedACH,

    @SerializedName("paymentAdvanceTransaction")
    PaymentAdvance,

    @SerializedName("paymentCanceledTransaction")
    PaymentCanceled,

    @SerializedName("purchaseTransaction")
    Purchase,

    @SerializedName("receivedAchTransaction")
    ReceivedACH,

    @SerializedName("releaseTransaction")
    Release,

    @SerializedName("repaidPaymentAdvanceTransaction")
    RepaidPaymentAdvance,

    @SerializedName("returnedAchTransaction")
    ReturnedACH,

    @SerializedName("returnedCheckDepositTransaction")
    ReturnedCheckDeposit,

    @SerializedName("returnedReceivedAchTransaction")
    ReturnedReceivedACH,

    @SerializedName("rewardTransaction")
    Reward,

    @SerializedName("settlementTransaction")
    Settlement,

    @SerializedName("sponsoredInterestTransaction")
    SponsoredInterest,

    @SerializedName("wireTransaction")
    Wire,

    /**
     * Renaming a constant leaves the JSON unchanged, but editing an annotation string stops data
     * that uses the old string from mapping to this constant.
     */
    @SerializedName("accountLowBalanceClosureTransaction")
    AccountLowBalanceClosure,

    @SerializedName("cashDepositTransaction")
    CashDeposit,

    @SerializedName("bankRepaymentTransaction")
    BankRepayment,

    @SerializedName("CustomerRepaymentTransaction")
    CustomerRepayment,

    @SerializedName("CustomerRepaymentReturnedTransaction")
    CustomerRepaymentReturned,
}
