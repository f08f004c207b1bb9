package animations

/** The dashboard's animations. */
object DashboardAnimations {
    /** Plays while the dashboard loads. */
    val animationRes: Int = resources.R.raw.dashboard_loading
}
