package resources

/** The app's string resources, under the names the code reads them by. */
typealias Strings = R.string

typealias StringRes = R.string

/** The app's drawable resources, under the names the code reads them by. */
typealias Drawables = R.drawable

typealias IconResources = R.drawable

/** The fonts of the design system's typography. */
object FontResources {
    val defaultPrimary: Int = R.font.zb_sans_bold
    val defaultSecondary: Int = R.font.zb_sans
    val symbolPrimary: Int = R.font.zb_sans_bold
    val symbolSecondary: Int = R.font.zb_sans
    val symbolTertiary: Int = R.font.zb_sans_bold
    val symbolQuaternary: Int = R.font.zb_sans_bold
}

/** The app's Lottie animations (raw resources), under the names the code reads them by. */
object LottieIds {
    val homeLoader: Int = R.raw.home_loader
    val loading: Int = R.raw.loading_animation
}
