/*
 * Ties each transaction kind to the exact string that names it in JSON, through Gson's
 * SerializedName, so Gson reads and writes the annotated string instead of the Kotlin constant
 * name. Matching is case-sensitive. With Gson's default enum adapter, a string it cannot match
 * comes back as null rather than an error. A field of this type can therefore be null after
 * parsing even where Kotlin declares it non-null.
 */
package co.ralsanix.un_components.common.models.common.transaction

import com.google.gson.annotations.SerializedName

/**
 * The Kotlin constant names can change without touching the JSON, but each annotated string must
 * stay exactly what the JSON carries. A new transaction kind needs both a new constant and its own
 * annotation.
 */
enum class UNTransactionType {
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

    @SerializedName("dishonoredAchTransaction")
    DishonoredACH,

    @SerializedName("disputeTransaction")
    Dispute,

    @SerializedName("disputeSettlementTransaction")
    DisputeSettlement,

    @SerializedName("feeTransaction")
    Fee,

    @SerializedName("feeReversalTransaction")
    FeeReversal,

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

    @SerializedName("accountLowBalanceClosureTransaction")
    AccountLowBalanceClosure,

    @SerializedName("cashDepositTransaction")
    CashDeposit,

    @SerializedName("bankRepaymentTransaction")
    BankRepayment,

    /**
     * This wire string and the next start with an uppercase letter, unlike those above, and Gson
     * matches them only as written.
     */
    @SerializedName("CustomerRepaymentTransaction")
    CustomerRepayment,

    @SerializedName("CustomerRepaymentReturnedTransaction")
    CustomerRepaymentReturned,
}
