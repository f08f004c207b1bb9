package resources

/** Icons of the formation tracker, under the names the code reads them by. */
typealias FormationIcons = R.drawable

/** Strings of the formation tracker. */
typealias FormationStrings = R.string

/** Lottie animations (raw resources) of the formation steps. */
object StepTextResources {
    val formationRequest: Int = R.raw.formation_step
    val orderReceived: Int = R.raw.formation_step
    val accuracyCheck: Int = R.raw.formation_step
    val submittedToState: Int = R.raw.formation_step
    val underStateReview: Int = R.raw.formation_step
    val businessFormed: Int = R.raw.formation_step
    val formationCompleteAnimation: Int = R.raw.formation_step
}
