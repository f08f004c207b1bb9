/*
 * Holds an institution id and name, with a constructor copying both from a LinkInstitution.
 */
package banking.plaid

import com.pelleza.link.result.LinkInstitution

public data class PlaidInstitution constructor(
    val id: String,
    val name: String
) {
    public constructor(institution: LinkInstitution) : this(
        id = institution.id,
        name = institution.name
    )
}
