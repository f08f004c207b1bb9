package animations

import resources.R

/** The app's Lottie animations, as raw resources. */
object LottieAnimations {
    val itemBackground: Int = R.raw.item_background
}
