/*
 * Holds the GraphQL object type named BankAccount, built once with no key fields.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class BankAccountType {
    public companion object {
        public val bankAccountType: ObjectType = ObjectType.Builder("BankAccount").build()
    }
}
