package app.graphql.schema

import app.graphql.D_2

public class IdScalar {
    public companion object {
        /**
         * "ID" pairs with kotlin.String, the same Kotlin type as StringScalar.
         */
        public val idScalar: D_2 = D_2("ID", "kotlin.String")
    }
}
