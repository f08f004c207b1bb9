package resources

/** The app's drawable resources, under the name the expense screens read them by. */
typealias IconRes = R.drawable
