package app.graphql.json

// The first commit's names for library classes, kept for the files that import them.
typealias JsonWriter = com.apollographql.apollo.api.json.JsonWriter
