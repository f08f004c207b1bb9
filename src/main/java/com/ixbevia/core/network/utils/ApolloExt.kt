package com.ixbevia.core.network.utils

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.cache.normalized.watch as watchCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/**
 * Watches the query through the normalized cache.
 * Responses that carry an exception are dropped.
 */
fun <D: Query.Data> ApolloCall<D>.watch(): Flow<ApolloResponse<D>> =
    watchCache()
        .filter { it.exception == null }

/**
 * Executes the query as a flow.
 * Responses that carry an exception are dropped.
 */
fun <D: Query.Data> ApolloCall<D>.flow(): Flow<ApolloResponse<D>> =
    toFlow()
        .filter { it.exception == null }

/**
 * Executes the mutation as a flow.
 * Responses that carry an exception are dropped.
 */
fun <D: Mutation.Data> ApolloCall<D>.mutationToFlow(): Flow<ApolloResponse<D>> =
    toFlow()
        .filter { it.exception == null }
