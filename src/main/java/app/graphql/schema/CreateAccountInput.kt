/*
 * Holds account signup fields. No field has a default, so callers must pass every Optional
 * explicitly and use Absent to leave one out.
 */
package app.graphql.schema
import com.apollographql.apollo.api.Optional

data class CreateAccountInput(
    val password: String,
    val email: String,
    val middleName: Optional<String?>,
    val firstName: String,
    val lastName: String,
    val suffix: Optional<String?>,
    val phone: String,
    val cardToken: Optional<String?>,
    val isRecurly: Optional<Boolean?>,
    val signupClient: Optional<String?>
)
