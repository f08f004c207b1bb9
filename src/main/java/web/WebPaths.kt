package web

/**
 * Paths of the company's web app, resolved against the environment's web address (`AppEnvironment.withPath`).
 */
object WebPaths {
    fun support() = "/support"

    fun cart() = "/cart"

    fun account() = "/account"

    fun product(accountUuid: String, service: String) = "/account/$accountUuid/products/$service"

    fun orderHistory(accountUuid: String) = "/account/$accountUuid/orders"
}
