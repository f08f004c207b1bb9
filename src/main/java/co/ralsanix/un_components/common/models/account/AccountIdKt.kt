@file:JvmName("AccountIdKt")

package co.ralsanix.un_components.common.models.account

// Returns the id of whichever concrete account type this is.
fun UNAccount.getId(): String = when (this) {
    is UNAccount.UNBatchAccount -> id
    is UNAccount.UNCreditAccount -> id
    is UNAccount.UNDepositAccount -> id
}
