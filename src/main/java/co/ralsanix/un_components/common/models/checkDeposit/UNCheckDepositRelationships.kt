/*
 * Links a check deposit to its account and transaction, plus an optional customer and an optional
 * customers entry, using relationship types from the common models package.
 */
package co.ralsanix.un_components.common.models.checkDeposit

import co.ralsanix.un_components.common.models.common.UNPaymentsAccount
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomer
import co.ralsanix.un_components.common.models.common.UNRelationshipsCustomers
import co.ralsanix.un_components.common.models.common.UNRelationshipsTransaction

import com.google.gson.annotations.SerializedName

/**
 * Account and transaction are declared non-null, while customer and customers are nullable, so
 * callers must handle either of those being null.
 */
data class UNCheckDepositRelationships(
    @SerializedName("account")
    val account: UNPaymentsAccount,
    @SerializedName("customer")
    val customer: UNRelationshipsCustomer?,
    @SerializedName("customers")
    val customers: UNRelationshipsCustomers?,
    @SerializedName("transaction")
    val transaction: UNRelationshipsTransaction
)
