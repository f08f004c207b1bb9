package errors

import errorlevels.ErrorClassifier

/** An error the user is not told about: one the classifier doesn't report. */
fun Throwable.isExpectedError(): Boolean = !ErrorClassifier.isReportable(this)
