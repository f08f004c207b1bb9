/*
 * Shared singleton handler that accepts UNAccountData and ignores it entirely.
 */
package co.ralsanix.un_components.core.ui.components.account

import co.ralsanix.un_components.common.models.Account.UNAccountData

internal object UNAccountComponentOnAccountChangedLambda : Function1<UNAccountData, Unit> {
    override fun invoke(p1: UNAccountData) {}
}
