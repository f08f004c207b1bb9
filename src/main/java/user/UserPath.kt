package user

/** Path of the customer's banking page on the web app. */
object UserPath {
    fun encode(businessEntityUuid: String): String = "/businesses/$businessEntityUuid/banking"
}
