package model

/** One article the education widget recommends (ArticleRecommendationsQuery). */
data class EducationArticleDto(
    val uuid: String,
    val url: String,
    val title: String,
    val articleKey: String,
    val imageUrl: String,
    val description: String,
    val category: String,
    val isSeries: Boolean,
)
