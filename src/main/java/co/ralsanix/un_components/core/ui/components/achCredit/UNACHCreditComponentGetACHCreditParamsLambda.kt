/*
 * Maps a UNPlaidAccountFilter to its type text, matching the transform shape joinToString accepts.
 */
package co.ralsanix.un_components.core.ui.components.achCredit

import co.ralsanix.un_components.common.models.UNPlaidAccountFilter

internal object UNACHCreditComponentGetACHCreditParamsLambda : Function1<UNPlaidAccountFilter, CharSequence> {
    override fun invoke(it: UNPlaidAccountFilter): CharSequence = it.type
}
