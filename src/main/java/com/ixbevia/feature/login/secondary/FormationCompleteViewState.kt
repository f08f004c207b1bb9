package com.ixbevia.feature.login.secondary

import resources.Strings
import ui.text.holder.StringHolder

/** UI state for the formation-complete screen. All copy resolves from string resources. */
data class FormationCompleteViewState(
    val title: StringHolder = StringHolder.ResourceId(Strings.formationCompleteTitle),
    val subtitle: StringHolder = StringHolder.ResourceId(Strings.formationCompleteSubtitle),
    val loginCtaLabel: StringHolder = StringHolder.ResourceId(Strings.formationCompleteLoginCta),
    val hint: StringHolder = StringHolder.ResourceId(Strings.formationCompleteHint),
    val trademark: StringHolder = StringHolder.ResourceId(Strings.formationCompleteTrademark),
)
