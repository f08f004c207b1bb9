/*
 * Sealed set of states a formation card can take. Active and Incomplete carry the same six fields,
 * Complete drops the subtitle hint, and UnsupportedCard carries nothing.
 */
package com.ixbevia.feature.formation.ui

sealed class FormationCardState {
    data class Active(
        val titleHint: String,
        val title: String,
        val subtitle: String,
        val subtitleHint: String,
        val image: Int,
        val animation: Int,
    ) : FormationCardState()

    data class Incomplete(
        val titleHint: String,
        val title: String,
        val subtitle: String,
        val subtitleHint: String,
        val image: Int,
        val animation: Int,
    ) : FormationCardState()

    data class Complete(
        val titleHint: String,
        val title: String,
        val subtitle: String,
        val image: Int,
        val animation: Int,
    ) : FormationCardState()

    /**
     * Has no fields, so a when over the state needs no destructuring here.
     */
    data object UnsupportedCard : FormationCardState()
}
