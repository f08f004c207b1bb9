/*
 * Gives previews one fixed education article from a singleton object; create returns that same
 * object, so every caller shares it.
 */
package com.ixbevia.data.dashboard.impl.service

import model.EducationArticleDto

/** Fixed dashboard data for previews. */
object DashboardServiceMock {
    fun create(): DashboardServiceMock = this

    fun educationArticle(): EducationArticleDto = EducationArticleDto(
        uuid = "preview", url = "", title = "Article", articleKey = "article", imageUrl = "",
        description = "Description", category = "Category", isSeries = true,
    )
}
