package app.graphql.schema

import app.graphql.Y_2

/**
 * No field has a default, and middleName precedes firstName; named arguments avoid swaps.
 */
data class CreateAccountInput(
    val password: String,
    val email: String,
    val middleName: Y_2<String?>,
    val firstName: String,
    val lastName: String,
    val suffix: Y_2<String?>,
    val phone: String,
    val cardToken: Y_2<String?>,
    val isRecurly: Y_2<Boolean?>,
    val signupClient: Y_2<String?>
)
