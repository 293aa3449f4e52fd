package app.dordevik.exception

/** A named error reported to analytics and the log. */
class ReportedError(val name: String, cause: Throwable?) : Exception(name, cause)
