/*
 * Models an account as one of three Gson-mapped variants (deposit, batch or credit), each holding
 * a type tag, an id, and its own attributes and relationships objects.
 */
package co.ralsanix.un_components.common.models.account

import com.google.gson.annotations.SerializedName

/**
 * Sealed, so a when over UNAccount can cover all three variants exhaustively; plain Gson does not
 * choose a subclass from the type field by itself.
 */
sealed class UNAccount {
    data class UNDepositAccount(
        @SerializedName("type") val type: UNAccountType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNDepositAccountAttributes,
        @SerializedName("relationships") val relationships: UNDepositAccountRelationships
    ) : UNAccount()

    data class UNBatchAccount(
        @SerializedName("type") val type: UNAccountType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNBatchAccountAttributes,
        @SerializedName("relationships") val relationships: UNBatchAccountRelationships
    ) : UNAccount()

    data class UNCreditAccount(
        @SerializedName("type") val type: UNAccountType,
        @SerializedName("id") val id: String,
        @SerializedName("attributes") val attributes: UNCreditAccountAttributes,
        @SerializedName("relationships") val relationships: UNCreditAccountRelationships
    ) : UNAccount()
}
