package navigation

import app.path.BasePath

/** The nav graph path that routes are resolved against, as the product checkout names it. */
typealias RouteContext = BasePath
