package app.graphql

// The first commit's names for Apollo's classes and adapters, kept for the files that import them.
typealias ApolloResponse<D> = com.apollographql.apollo.api.ApolloResponse<D>
typealias CustomScalarAdapters = com.apollographql.apollo.api.CustomScalarAdapters
typealias ResponseAdapter<T> = com.apollographql.apollo.api.Adapter<T>
