package androidx.navigation

/** The navigation controller under the residue name the product checkout's effect collector uses. */
typealias q_2 = NavController
