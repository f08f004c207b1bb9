package app.graphql.schema

import app.graphql.D_2

public class FloatScalar {
    public companion object {
        /**
         * Schema "Float" is paired with kotlin.Double, not kotlin.Float.
         */
        public val floatScalar: D_2 = D_2("Float", "kotlin.Double")
    }
}
