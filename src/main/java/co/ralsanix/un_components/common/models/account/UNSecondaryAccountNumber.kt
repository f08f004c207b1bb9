/*
 * Holds an account's second routing and account number pair, read as a nested object.
 */
package co.ralsanix.un_components.common.models.account

import com.google.gson.annotations.SerializedName

data class UNSecondaryAccountNumber(@SerializedName("routingNumber") val routingNumber: String,
                                    @SerializedName("accountNumber") val accountNumber: String)
