/*
 * Holds the relationship links of a book payment, which Gson decodes from JSON by reading, for
 * each property, the key named in its SerializedName annotation. Each link is typed by a model
 * from the common package, so this class only groups them and adds no logic of its own.
 */
package co.ralsanix.un_components.common.models.bookPayment

import co.ralsanix.un_components.common.models.common.UNCounterpartyAccount
import co.ralsanix.un_components.common.models.common.UNCounterpartyCustomer
import co.ralsanix.un_components.common.models.common.UNOrg
import co.ralsanix.un_components.common.models.common.UNPaymentsAccount
import co.ralsanix.un_components.common.models.common.UNRecurringPayment
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomer
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomers
import co.ralsanix.un_components.common.models.common.UNRelationshipsTransaction
import com.google.gson.annotations.SerializedName

/**
 * Account, counterpartyAccount and counterpartyCustomer are non-null, while customer, customers,
 * transaction, recurringPayment and org are nullable, so callers must handle their absence;
 * customer and customers are separate optional keys.
 */
data class UNBookPaymentRelationships(
    @SerializedName("account")
    val account: UNPaymentsAccount,

    @SerializedName("customer")
    val customer: UNRelationshipsCustomer?,

    @SerializedName("customers")
    val customers: UNRelationshipsCustomers?,

    @SerializedName("transaction")
    val transaction: UNRelationshipsTransaction?,

    @SerializedName("counterpartyAccount")
    val counterpartyAccount: UNCounterpartyAccount,

    @SerializedName("counterpartyCustomer")
    val counterpartyCustomer: UNCounterpartyCustomer,

    @SerializedName("recurringPayment")
    val recurringPayment: UNRecurringPayment?,

    @SerializedName("org")
    val org: UNOrg?
)
