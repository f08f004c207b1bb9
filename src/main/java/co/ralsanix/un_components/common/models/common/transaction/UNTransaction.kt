/*
 * Models JSON transaction records as a closed set of Kotlin types for Gson to read and write. Each
 * nested data class stands for one kind of transaction and pairs a shared UNTransactionType value
 * and a string id with an attributes type and a relationships type of its own from the
 * transactionData package. The base class declares no members, so a caller that holds a
 * UNTransaction must narrow it with `is` checks or a `when` before reading any field. Picking the
 * subclass for a given JSON object happens outside these declarations, and that choice decides
 * which attributes and relationships classes Gson fills.
 */
package co.ralsanix.un_components.common.models.common.transaction

import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNAccountLowBalanceClosureTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNAccountLowBalanceClosureTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNAdjustmentTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNAdjustmentTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNAtmTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNAtmTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNBankRepaymentTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNBankRepaymentTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNBillPayTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNBillPayTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNBookTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNBookTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNCardReversalTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNCardReversalTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNCardTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNCardTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNCashDepositTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNCashDepositTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNChargebackTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNChargebackTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNCheckDepositTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNCheckDepositTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNCustomerRepaymentReturnedTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNCustomerRepaymentReturnedTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNCustomerRepaymentTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNCustomerRepaymentTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNDishonoredAchTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNDishonoredAchTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNDisputeSettlementTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNDisputeSettlementTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNDisputeTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNDisputeTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNFeeReversalTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNFeeReversalTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNFeeTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNFeeTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNInterchangeShareTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNInterchangeShareTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNInterestShareTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNInterestShareTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNInterestTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNInterestTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNNegativeBalanceCoverageTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNNegativeBalanceCoverageTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNOriginatedAchTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNOriginatedAchTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNPaymentAdvanceTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNPaymentAdvanceTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNPaymentCanceledTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNPaymentCanceledTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNPurchaseTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNPurchaseTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNReceivedAchTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNReceivedAchTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNReleaseTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNReleaseTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNRepaidPaymentAdvanceTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNRepaidPaymentAdvanceTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNReturnedAchTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNReturnedAchTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNReturnedCheckDepositTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNReturnedCheckDepositTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNReturnedReceivedAchTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNReturnedReceivedAchTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNRewardTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNRewardTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNSettlementTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNSettlementTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNSponsoredInterestTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNSponsoredInterestTransactionRelationships
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNWireTransactionAttributes
import co.ralsanix.un_components.common.models.common.transaction.transactionData.UNWireTransactionRelationships

import com.google.gson.annotations.SerializedName

/**
 * Because the class is sealed, its constructor is not public and only classes declared in this
 * package and module can extend it. A `when` used as an expression over a UNTransaction can
 * therefore list every subclass and omit `else`. Adding a variant here then makes each such
 * exhaustive `when` fail to compile until it handles the new case. Because the base has no
 * abstract `id` or `type`, code that needs these for any transaction has to repeat the read in
 * every branch.
 */
sealed class UNTransaction {

    /**
     * Transaction types
     */
    data class UNAccountLowBalanceClosureTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNAccountLowBalanceClosureTransactionAttributes,
        @SerializedName("relationships") val relationships: UNAccountLowBalanceClosureTransactionRelationships
    ) : UNTransaction()

    /**
     * As a data class, this variant gets equals, hashCode, toString, copy and component1 to
     * component4, all built from the four constructor properties in declaration order. Its
     * generated equals first checks the runtime class, so an adjustment and any other variant are
     * never equal, even when their type, id and nested objects match.
     */
    data class UNAdjustmentTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNAdjustmentTransactionAttributes,
        @SerializedName("relationships") val relationships: UNAdjustmentTransactionRelationships
    ) : UNTransaction()

    /**
     * Destructuring such as `val (type, id, attributes, relationships) = atm` binds by position
     * through the generated component functions, not by name. Reordering these constructor
     * parameters would silently swap what each destructured name holds in callers.
     */
    data class UNAtmTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNAtmTransactionAttributes,
        @SerializedName("relationships") val relationships: UNAtmTransactionRelationships
    ) : UNTransaction()

    /**
     * The generated copy is shallow: `copy(id = "x")` builds a new bank repayment object that
     * shares the same attributes and relationships instances with the original. Any mutable state
     * inside those nested objects is then seen through both copies.
     */
    data class UNBankRepaymentTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNBankRepaymentTransactionAttributes,
        @SerializedName("relationships") val relationships: UNBankRepaymentTransactionRelationships
    ) : UNTransaction()

    // Transaction variants, each holding a type, an id, attributes and relationships.
    data class UNBillPayTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes")val attributes: UNBillPayTransactionAttributes,
        @SerializedName("relationships")val relationships: UNBillPayTransactionRelationships,
    ): UNTransaction()

    /**
     * Nested classes in Kotlin are static unless marked `inner`, so a book transaction holds no
     * hidden reference to an enclosing object. Outside this file it is named
     * UNTransaction.UNBookTransaction unless imported directly.
     */
    data class UNBookTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes")val attributes: UNBookTransactionAttributes,
        @SerializedName("relationships")val relationships: UNBookTransactionRelationships,
    ): UNTransaction()

    /**
     * Which subclass an object is and the value in its `type` property are stored separately. The
     * constructor accepts any UNTransactionType, so code that branches on `type` and code that
     * branches on the class can reach different answers for the same object.
     */
    data class UNCardReversalTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes")val attributes: UNCardReversalTransactionAttributes,
        @SerializedName("relationships")val relationships: UNCardReversalTransactionRelationships,
    ): UNTransaction()

    /**
     * The trailing comma after the last parameter and the missing space after some annotations
     * have no effect on the compiled class or on the JSON keys. Reordering the annotations or
     * moving them onto their own lines also changes nothing.
     */
    data class UNCardTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNCardTransactionAttributes,
        @SerializedName("relationships")val relationships: UNCardTransactionRelationships,
    ): UNTransaction()

    data class UNCashDepositTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes")val attributes: UNCashDepositTransactionAttributes,
        @SerializedName("relationships")val relationships: UNCashDepositTransactionRelationships,
    ): UNTransaction()

    // Transaction variants, one data class per transaction type: chargeback, check deposit
    // and customer repayment (returned or not).
    data class UNChargebackTransaction(
        @SerializedName("type")
        val type: UNTransactionType,

        @SerializedName("id")
        val id: String,

        @SerializedName("attributes")
        val attributes: UNChargebackTransactionAttributes,

        @SerializedName("relationships")
        val relationships: UNChargebackTransactionRelationships
    ): UNTransaction()

    data class UNCheckDepositTransaction(
        @SerializedName("type")
        val type: UNTransactionType,

        @SerializedName("id")
        val id: String,

        @SerializedName("attributes")
        val attributes: UNCheckDepositTransactionAttributes,

        @SerializedName("relationships")
        val relationships: UNCheckDepositTransactionRelationships
    ): UNTransaction()

    /**
     * The returned and the plain customer repayment are unrelated sibling classes; neither extends
     * the other. A `when` branch written for UNCustomerRepaymentTransaction therefore does not
     * match a returned repayment, and each needs its own branch.
     */
    data class UNCustomerRepaymentReturnedTransaction(
        @SerializedName("type")
        val type: UNTransactionType,

        @SerializedName("id")
        val id: String,

        @SerializedName("attributes")
        val attributes: UNCustomerRepaymentReturnedTransactionAttributes,

        @SerializedName("relationships")
        val relationships: UNCustomerRepaymentReturnedTransactionRelationships
    ): UNTransaction()

    /**
     * With all four properties declared `val`, none can be reassigned after construction through
     * Kotlin code. To change a value, make a new object with copy. Gson still writes fields by
     * reflection when it parses.
     */
    data class UNCustomerRepaymentTransaction(
        @SerializedName("type")
        val type: UNTransactionType,

        @SerializedName("id")
        val id: String,

        @SerializedName("attributes")
        val attributes: UNCustomerRepaymentTransactionAttributes,

        @SerializedName("relationships")
        val relationships: UNCustomerRepaymentTransactionRelationships
    ): UNTransaction()

    /**
     * The generated hashCode calls hashCode on each non-null property directly. If Gson leaves
     * `id` or another property null, as the class comment above warns, putting such an object in a
     * HashSet or using it as a HashMap key throws a NullPointerException, while toString prints
     * "null" for that field.
     */
    data class UNDishonoredAchTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNDishonoredAchTransactionAttributes,
        @SerializedName("relationships") val relationships: UNDishonoredAchTransactionRelationships
    ) : UNTransaction()

    /**
     * The dispute settlement and the dispute transaction are separate siblings with distinct
     * attributes types. Code that reads dispute details must branch on each class rather than
     * treat one as a special case of the other.
     */
    data class UNDisputeSettlementTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNDisputeSettlementTransactionAttributes,
        @SerializedName("relationships") val relationships: UNDisputeSettlementTransactionRelationships
    ) : UNTransaction()

    /**
     * The generated toString lists the class name and all four properties. With nested data
     * classes it can also print the full attributes and relationships contents, so logging a
     * dispute object writes out everything it holds.
     */
    data class UNDisputeTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNDisputeTransactionAttributes,
        @SerializedName("relationships") val relationships: UNDisputeTransactionRelationships
    ) : UNTransaction()

    /**
     * Equality of two fee reversal objects depends on the equals of
     * UNFeeReversalTransactionAttributes and UNFeeReversalTransactionRelationships. If those are
     * not data classes or do not override equals, two objects parsed from the same JSON compare
     * unequal.
     */
    data class UNFeeReversalTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNFeeReversalTransactionAttributes,
        @SerializedName("relationships") val relationships: UNFeeReversalTransactionRelationships
    ) : UNTransaction()

    /**
     * The data class equality rules cover only the constructor parameters. Anything declared in a
     * class body would be left out of equals, hashCode and copy, and this variant declares no
     * body.
     */
    data class UNFeeTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNFeeTransactionAttributes,
        @SerializedName("relationships") val relationships: UNFeeTransactionRelationships
    ) : UNTransaction()

    /**
     * The nested types fix which JSON shapes this variant accepts: Gson maps "attributes" into
     * UNOriginatedAchTransactionAttributes. Fields present in the JSON but absent from that class
     * are ignored, and fields absent from the JSON are left at default values.
     */
    data class UNOriginatedAchTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNOriginatedAchTransactionAttributes,
        @SerializedName("relationships") val relationships: UNOriginatedAchTransactionRelationships,
    ) : UNTransaction()

    /**
     * Declaration order inside the sealed class has no effect on Gson parsing or on `when`
     * matching. Only the subclass chosen at parse time and the branches a caller writes decide
     * which variant handles a given record.
     */
    data class UNInterchangeShareTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNInterchangeShareTransactionAttributes,
        @SerializedName("relationships") val relationships: UNInterchangeShareTransactionRelationships,
    ) : UNTransaction()

    /**
     * The interest share and the plain interest transaction are distinct subclasses with separate
     * attributes classes. An `is UNInterestTransaction` check does not match an interest share
     * object.
     */
    data class UNInterestShareTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNInterestShareTransactionAttributes,
        @SerializedName("relationships") val relationships: UNInterestShareTransactionRelationships,
    ) : UNTransaction()

    /**
     * Every property here is non-null in Kotlin, so code that builds this variant directly must
     * supply all four values. Only reflective creation such as Gson's can produce an instance with
     * a missing one.
     */
    data class UNInterestTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNInterestTransactionAttributes,
        @SerializedName("relationships") val relationships: UNInterestTransactionRelationships,
    ) : UNTransaction()

    /**
     * Like the other variants, this class adds no validation or derived values. It only carries
     * whatever the parser or caller put into its four properties, so checks on the contents belong
     * in the code that reads it.
     */
    data class UNNegativeBalanceCoverageTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNNegativeBalanceCoverageTransactionAttributes,
        @SerializedName("relationships") val relationships: UNNegativeBalanceCoverageTransactionRelationships,
    ) : UNTransaction()

    // Each transaction variant holds a type, an id, attributes and relationships.
    /**
     * UNTransaction - PaymentAdvance
     */
    data class UNPaymentAdvanceTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNPaymentAdvanceTransactionAttributes,
        @SerializedName("relationships") val relationships: UNPaymentAdvanceTransactionRelationships
    ) : UNTransaction()
    /**
     * UNTransaction - PaymentCanceled
     */
    data class UNPaymentCanceledTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNPaymentCanceledTransactionAttributes,
        @SerializedName("relationships") val relationships: UNPaymentCanceledTransactionRelationships
    ) : UNTransaction()
    /**
     * UNTransaction - Purchase
     */
    data class UNPurchaseTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNPurchaseTransactionAttributes,
        @SerializedName("relationships") val relationships: UNPurchaseTransactionRelationships
    ) : UNTransaction()
    /**
     * UNTransaction - ReceivedAch
     */
    data class UNReceivedAchTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNReceivedAchTransactionAttributes,
        @SerializedName("relationships") val relationships: UNReceivedAchTransactionRelationships
    ) : UNTransaction()
    /**
     * UNTransaction - Release
     */
    data class UNReleaseTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNReleaseTransactionAttributes,
        @SerializedName("relationships") val relationships: UNReleaseTransactionRelationships
    ) : UNTransaction()

    /**
     * Each subclass has the same four JSON keys: "type", "id", "attributes" and "relationships". Gson
     * cannot create an abstract class itself, so a concrete subclass must be chosen before parsing,
     * for example from the "type" value. Gson fills these fields without calling the constructor, so a
     * missing key can leave a non-null property holding null.
     */
    // Repaid payment advances
    data class UNRepaidPaymentAdvanceTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNRepaidPaymentAdvanceTransactionAttributes,
        @SerializedName("relationships") val relationships: UNRepaidPaymentAdvanceTransactionRelationships
    ) : UNTransaction()

    // Returns
    data class UNReturnedAchTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNReturnedAchTransactionAttributes,
        @SerializedName("relationships") val relationships: UNReturnedAchTransactionRelationships
    ) : UNTransaction()

    // Returned check deposits
    data class UNReturnedCheckDepositTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNReturnedCheckDepositTransactionAttributes,
        @SerializedName("relationships") val relationships: UNReturnedCheckDepositTransactionRelationships
    ) : UNTransaction()

    /**
     * The returned received ACH, the returned ACH and the received ACH are three separate classes.
     * A record's kind is decided only by which one was chosen when parsing, so a caller that
     * groups ACH records must test for each class.
     */
    data class UNReturnedReceivedAchTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNReturnedReceivedAchTransactionAttributes,
        @SerializedName("relationships") val relationships: UNReturnedReceivedAchTransactionRelationships
    ) : UNTransaction()

    // Transaction variants (reward, settlement, sponsored interest and wire), each
    // holding a type, an id, attributes and relationships.
    public data class UNRewardTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNRewardTransactionAttributes,
        @SerializedName("relationships") val relationships: UNRewardTransactionRelationships
    ) : UNTransaction()

    /**
     * The `public` modifier is Kotlin's default visibility and makes no difference to this class
     * or the sibling classes beside it. Removing it or adding it to other variants leaves the API
     * unchanged.
     */
    public data class UNSettlementTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNSettlementTransactionAttributes,
        @SerializedName("relationships") val relationships: UNSettlementTransactionRelationships
    ) : UNTransaction()

    /**
     * Sponsored interest is its own sibling, apart from the interest and interest share classes.
     * An exhaustive `when` over UNTransaction must name all three separately.
     */
    public data class UNSponsoredInterestTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNSponsoredInterestTransactionAttributes,
        @SerializedName("relationships") val relationships: UNSponsoredInterestTransactionRelationships
    ) : UNTransaction()

    /**
     * As the last variant in the closed set, the wire transaction follows the same four-key layout
     * as the rest. Any new variant added after it needs its own attributes and relationships types
     * and a branch in every exhaustive `when` over UNTransaction.
     */
    public data class UNWireTransaction(
        @SerializedName("type") val type: UNTransactionType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNWireTransactionAttributes,
        @SerializedName("relationships") val relationships: UNWireTransactionRelationships
    ) : UNTransaction()

}
