/*
 * Fetches an article recommendation string through a GraphQL query; dataAssertNoErrors turns
 * GraphQL errors or missing data into exceptions rather than a null result.
 */
package com.ixbevia.data.education.impl

import com.apollographql.apollo.ApolloClient
import queries.ArticleRecommendationQuery

class ApolloEducationService(private val client: ApolloClient) : EducationService {
    override suspend fun readArticleRecommendation(articleRecommendationUuid: String): String {
        val response = client.query(ArticleRecommendationQuery(articleRecommendationUuid)).execute()
        return response.dataAssertNoErrors.articleRecommendation
    }
}
