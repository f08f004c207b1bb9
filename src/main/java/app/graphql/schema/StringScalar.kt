package app.graphql.schema

import app.graphql.D_2

public class StringScalar {
    public companion object {
        /**
         * Pairs "String" with kotlin.String; IdScalar names the same Kotlin type.
         */
        public val stringScalar: D_2 = D_2("String", "kotlin.String")
    }
}
