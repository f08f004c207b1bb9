package app.expense.selections

import app.graphql.t_2
import app.graphql.v_2
import app.graphql.z_2
import app.graphql.schema.DateSchema
import app.graphql.schema.StringScalar
import app.graphql.schema.UuidScalar

// Compiled selections for a user.
object UserFields {
    /**
     * createdAt and updatedAt take DateSchema directly, unlike uuid, email and identityHash, which
     * go through v_2.b.
     */
    val fields: List<z_2> = listOf(
        t_2.a_2("uuid", v_2.b(UuidScalar.uuidScalar)).c(),
        t_2.a_2("email", v_2.b(StringScalar.stringScalar)).c(),
        t_2.a_2("createdAt", DateSchema.schema).c(),
        t_2.a_2("updatedAt", DateSchema.schema).c(),
        t_2.a_2("identityHash", v_2.b(StringScalar.stringScalar)).c(),
    )
}
