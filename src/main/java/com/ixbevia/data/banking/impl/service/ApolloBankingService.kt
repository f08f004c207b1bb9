/*
 * Sends link-token GraphQL operations through an Apollo client, each with FetchPolicy.NetworkOnly
 * so results always come from the network, not the normalized cache. The two query methods get a
 * token from the server. The two mutations submit a public token with institution and account
 * details and return the counterparty id found in the response. Every call unwraps the response
 * with dataOrThrow, so a missing result surfaces as an exception. It then walks a fixed path of
 * nested fields down to one string.
 */
package com.ixbevia.data.banking.impl.service

import app.graphql.operations.PlaidLinkTokenQuery
import app.graphql.operations.PlaidRelinkTokenQuery
import app.graphql.operations.SubmitPlaidLinkTokenMutation
import app.graphql.operations.SubmitPlaidRelinkTokenMutation
import banking.plaid.PlaidAccount
import banking.plaid.PlaidInstitution
import banking.plaid.mapping.map
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy

class ApolloBankingService(
    private val client: ApolloClient
) : BankingService {

    /**
     * A null institution becomes an absent Optional, so that field is left out of the mutation
     * variables. The account list is converted with the imported map extension.
     */
    override suspend fun submitPlaidLinkToken(
        publicToken: String,
        businessEntityUuid: String,
        unitAccountId: String,
        institution: PlaidInstitution?,
        accounts: List<PlaidAccount>,
    ) = client
        .mutation(
            SubmitPlaidLinkTokenMutation(
                businessEntityUuid = businessEntityUuid,
                unitAccountId = unitAccountId,
                token = publicToken,
                institution = Optional.presentIfNotNull(institution?.map()),
                accounts = accounts.map()
            )
        )
        .fetchPolicy(FetchPolicy.NetworkOnly)
        .execute()
        .dataOrThrow()
        .submitPlaidLinkToken
        .zenSubmitPlaidTokenResponse
        .counterpartyId

    /**
     * Same as submitPlaidLinkToken, but it also sends the existing counterpartyId. The returned id
     * is read from the submitPlaidRelinkToken field.
     */
    override suspend fun submitPlaidRelinkToken(
        publicToken: String,
        businessEntityUuid: String,
        unitAccountId: String,
        counterpartyId: String,
        institution: PlaidInstitution?,
        accounts: List<PlaidAccount>
    ) = client
        .mutation(
            SubmitPlaidRelinkTokenMutation(
                token = publicToken,
                businessEntityUuid = businessEntityUuid,
                unitAccountId = unitAccountId,
                counterpartyId = counterpartyId,
                institution = Optional.presentIfNotNull(institution?.map()),
                accounts = accounts.map()
            )
        )
        .fetchPolicy(FetchPolicy.NetworkOnly)
        .execute()
        .dataOrThrow()
        .submitPlaidRelinkToken
        .zenSubmitPlaidTokenResponse
        .counterpartyId

    /**
     * The package name is always wrapped as present, so it is always sent even though the query
     * lets it be omitted.
     */
    override suspend fun getPlaidLinkToken(
            androidPackageName: String
    ) = client
            .query(
                    PlaidLinkTokenQuery(
                            androidPackageName = Optional.present(androidPackageName)
                    )
            )
            .fetchPolicy(FetchPolicy.NetworkOnly)
            .execute()
            .dataOrThrow()
            .plaidLinkToken
            .zenPlaidTokenResponse
            .token

    /**
     * Like getPlaidLinkToken, but it also passes the business entity, unit account and
     * counterparty ids of an existing link.
     */
    override suspend fun getPlaidRelinkToken(
        androidPackageName: String,
        businessEntityUuid: String,
        unitAccountId: String,
        counterpartyId: String,
    ) = client
        .query(
            PlaidRelinkTokenQuery(
                androidPackageName = Optional.present(androidPackageName),
                businessEntityUuid = businessEntityUuid,
                unitAccountId = unitAccountId,
                counterpartyId = counterpartyId,
            )
        )
        .fetchPolicy(FetchPolicy.NetworkOnly)
        .execute()
        .dataOrThrow()
        .plaidRelinkToken
        .zenPlaidTokenResponse
        .token
}
