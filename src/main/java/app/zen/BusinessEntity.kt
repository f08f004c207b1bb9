package app.zen

import com.apollographql.apollo.api.Fragment
import com.ixbevia.apollo.type.BusinessEntityFormationStatus
import com.ixbevia.apollo.type.BusinessEntityStatus
import com.ixbevia.apollo.type.BusinessEntityType
import java.time.OffsetDateTime

/**
 * Nullable properties here may be missing in a valid response; createdAt, name, status, type,
 * updatedAt and uuid never are.
 */
data class BusinessEntity(
    val createdAt: OffsetDateTime,
    val domesticJurisdiction: String?,
    val domesticJurisdictionInfo: DomesticJurisdictionInfo?,
    val formationStatus: BusinessEntityFormationStatus?,
    val hasNameReservation: Boolean,
    val name: String,
    val status: BusinessEntityStatus,
    val type: BusinessEntityType,
    val updatedAt: OffsetDateTime,
    val uuid: String,
    val __typename: String,
) : Fragment.Data {
    /**
     * Replaces the data-class toString so the printed name is IxbeViaEntity. Every property is
     * listed by hand, so a new property must be added here too.
     */
    override fun toString(): String =
        "IxbeViaEntity(createdAt=$createdAt, domesticJurisdiction=$domesticJurisdiction, domesticJurisdictionInfo=$domesticJurisdictionInfo, formationStatus=$formationStatus, hasNameReservation=$hasNameReservation, name=$name, status=$status, type=$type, updatedAt=$updatedAt, uuid=$uuid, __typename=${__typename})"

    data class DomesticJurisdictionInfo(
        val jurisdictionFilingDateTime: OffsetDateTime?,
    )
}
