package app.tokens

/**
 * A colour as the server names it: the design component whose colour it takes ("info", "warning").
 */
data class ColorToken(val componentName: String)
