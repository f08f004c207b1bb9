package app.graphql

// The first commit's names for Apollo's classes and adapters, kept for the files that import them.
typealias ApolloResponse<D> = com.apollographql.apollo.api.ApolloResponse<D>
typealias CustomScalarAdapters = com.apollographql.apollo.api.CustomScalarAdapters
val BooleanAdapter = com.apollographql.apollo.api.BooleanAdapter
val IntAdapter = com.apollographql.apollo.api.IntAdapter
val StringAdapter = com.apollographql.apollo.api.StringAdapter
typealias ResponseAdapter<T> = com.apollographql.apollo.api.Adapter<T>

object ReaderErrors {
    fun missingField(reader: com.apollographql.apollo.api.json.JsonReader, name: String): Nothing =
        com.apollographql.apollo.api.missingField(reader, name)
}
