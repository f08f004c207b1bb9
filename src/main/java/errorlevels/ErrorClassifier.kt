package errorlevels

import com.ixbevia.core.errors.zb.ErrorLevel
import com.ixbevia.core.errors.zb.ZBError

/** How a throwable is reported: a ZBError by its own level, anything else as ERROR; SILENT ones not at all. */
object ErrorClassifier {
    fun errorLevel(throwable: Throwable): ErrorLevel = (throwable as? ZBError)?.level ?: ErrorLevel.ERROR

    fun isReportable(throwable: Throwable): Boolean = errorLevel(throwable) != ErrorLevel.SILENT
}
