/*
 * Singleton function returning a UNPlaidAccountFilter's type as a CharSequence, which matches the
 * shape of a joinToString transform.
 */
package co.ralsanix.un_components.core.ui.components.achDebit

import co.ralsanix.un_components.common.models.UNPlaidAccountFilter

object PlaidAccountFilterTypeName : Function1<UNPlaidAccountFilter, CharSequence> {
    override fun invoke(filter: UNPlaidAccountFilter): CharSequence = filter.type
}
