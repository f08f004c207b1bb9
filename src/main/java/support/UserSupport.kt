package support

/** In-app support for the signed-in user: chat, help articles and collections. */
interface UserSupport {
    fun identify(identityHash: String, userUuid: String, email: String)

    fun openChat()

    fun openFaq(articleId: String)

    fun openHelpCollection(collectionId: String)

    fun logEvent(eventName: String)

    /** Forgets the user (on logout). */
    fun clear()
}
