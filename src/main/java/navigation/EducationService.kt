package navigation

import app.path.BasePath

/** The path a screen's nav graph hangs under, as the product checkout names its parent. */
typealias EducationService = BasePath
