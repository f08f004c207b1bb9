/*
 * Carries one required business entity UUID string as GraphQL input.
 */
package app.graphql.schema

data class CalsaNexInput(
    val businessEntityUuid: String,
)
