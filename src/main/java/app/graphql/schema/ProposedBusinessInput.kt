/*
 * Describes a proposed business as input; every field is Optional and defaults to Absent, so an
 * empty instance sends nothing.
 */
package app.graphql.schema

import com.ixbevia.apollo.type.BusinessType
import com.apollographql.apollo.api.Optional

data class ProposedBusinessInput(
    val name: Optional<String?> = Optional.Absent,
    val type: Optional<BusinessType?> = Optional.Absent,
    val jurisdictionState: Optional<String?> = Optional.Absent,
    val formationCounty: Optional<String?> = Optional.Absent,
    val isSCorp: Optional<Boolean?> = Optional.Absent,
    val isDao: Optional<Boolean?> = Optional.Absent,
    val priorExperience: Optional<String?> = Optional.Absent,
    val hasEmployees: Optional<String?> = Optional.Absent,
    val homeBased: Optional<Boolean?> = Optional.Absent,
    val launchStatus: Optional<String?> = Optional.Absent,
    val goals: Optional<String?> = Optional.Absent,
)
