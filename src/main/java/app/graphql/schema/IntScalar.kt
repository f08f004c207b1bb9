package app.graphql.schema

import app.graphql.D_2

public class IntScalar {
    public companion object {
        /**
         * Schema "Int" is paired with kotlin.Int, not kotlin.Long.
         */
        public val intScalar: D_2 = D_2("Int", "kotlin.Int")
    }
}
