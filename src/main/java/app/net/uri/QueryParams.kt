/*
 * Passes the receiver string to withQueryParam with key counterpartyId and the given value.
 */
package app.net.uri

import com.ixbevia.core.ui.utils.withQueryParam

fun String.appendCounterpartyId(counterpartyId: String): String {
    return withQueryParam(
        key = "counterpartyId",
        value = counterpartyId
    )
}
