package web

/** Paths of the Money Pro pages on the web app, for one business. */
object MoneyProPaths {
    fun invoices(businessEntityUuid: String): String = "/businesses/$businessEntityUuid/invoices"

    fun mileage(businessEntityUuid: String): String = "/businesses/$businessEntityUuid/mileage"
}
