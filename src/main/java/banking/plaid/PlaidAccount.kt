/*
 * Copies a LinkAccount into plain strings: a null name or mask becomes empty, and both type and
 * subtype come from the account's subtype as JSON values.
 */
package banking.plaid

import com.pelleza.link.result.LinkAccount

public data class PlaidAccount constructor(
    val id: String,
    val name: String,
    val mask: String,
    val type: String,
    val subtype: String
) {
    public constructor(linkAccount: LinkAccount) : this(
        id = linkAccount.id,
        name = linkAccount.name.orEmpty(),
        mask = linkAccount.mask.orEmpty(),
        type = linkAccount.subtype.accountType.json,
        subtype = linkAccount.subtype.json
    )
}
