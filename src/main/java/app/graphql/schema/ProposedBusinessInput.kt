package app.graphql.schema

import com.ixbevia.apollo.type.BusinessType
import app.graphql.Y_2

/**
 * All eleven fields have defaults, so callers can name any subset; data class equality compares
 * all of them.
 */
data class ProposedBusinessInput(
    val name: Y_2<String?> = Y_2.a_2.b,
    val type: Y_2<BusinessType?> = Y_2.a_2.b,
    val jurisdictionState: Y_2<String?> = Y_2.a_2.b,
    val formationCounty: Y_2<String?> = Y_2.a_2.b,
    val isSCorp: Y_2<Boolean?> = Y_2.a_2.b,
    val isDao: Y_2<Boolean?> = Y_2.a_2.b,
    val priorExperience: Y_2<String?> = Y_2.a_2.b,
    val hasEmployees: Y_2<String?> = Y_2.a_2.b,
    val homeBased: Y_2<Boolean?> = Y_2.a_2.b,
    val launchStatus: Y_2<String?> = Y_2.a_2.b,
    val goals: Y_2<String?> = Y_2.a_2.b,
)
