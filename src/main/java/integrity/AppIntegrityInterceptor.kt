package integrity

import com.apollographql.apollo.interceptor.ApolloInterceptor

/**
 * The GraphQL client's interceptor that adds the app integrity verdict to each request.
 */
interface AppIntegrityInterceptor : ApolloInterceptor
