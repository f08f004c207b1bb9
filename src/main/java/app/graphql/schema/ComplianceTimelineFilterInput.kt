/*
 * Bounds a compliance timeline by required start and end timestamps that carry offsets.
 */
package app.graphql.schema

import java.time.OffsetDateTime

data class ComplianceTimelineFilterInput(
    val endAt: OffsetDateTime,
    val startAt: OffsetDateTime
)
