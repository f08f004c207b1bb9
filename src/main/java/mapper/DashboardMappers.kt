package mapper

import app.graphql.operations.DashboardQuery
import app.zen.FormationTimeline
import app.zen.ZenDocument

/**
 * The business records and templates the dashboard returned, in that order; null when neither
 * section came back.
 */
fun DashboardQuery.Data.toDocuments(): List<ZenDocument>? {
    if (documents == null && templates == null) return null
    return (documents?.zenDocumentList?.results.orEmpty() + templates?.zenDocumentList?.results.orEmpty())
        .mapNotNull { it?.zenDocument }
}

fun DashboardQuery.Data.toFormationTimeline(): FormationTimeline? = formationTimelineV2?.zenFormationTimeline
