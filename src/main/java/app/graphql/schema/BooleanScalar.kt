package app.graphql.schema

import app.graphql.D_2

public class BooleanScalar {
    public companion object {
        /**
         * Pairs the schema name "Boolean" with the Kotlin type kotlin.Boolean.
         */
        public val booleanScalar: D_2 = D_2("Boolean", "kotlin.Boolean")
    }
}
