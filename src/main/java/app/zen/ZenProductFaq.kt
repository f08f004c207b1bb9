/*
 * Holds one required question and answer pair from a fragment.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

data class ZenProductFaq(
    val answer: String,
    val question: String
) : Fragment.Data
