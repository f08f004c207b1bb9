/*
 * Account type tags; SerializedName makes Gson read and write the lower-camel names rather than
 * the constant names.
 */
package co.ralsanix.un_components.common.models.account

import com.google.gson.annotations.SerializedName

enum class UNAccountType {
    @SerializedName("depositAccount")
    DepositAccount,
    @SerializedName("batchAccount")
    BatchAccount,
    @SerializedName("creditAccount")
    CreditAccount
}
