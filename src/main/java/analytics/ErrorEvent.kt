package analytics

import errormapping.ApiException

interface AnalyticsEvent { val eventName: String }

enum class ErrorEvent(override val eventName: String) : AnalyticsEvent {
    PAYMENT_SHEET_AUTHENTICATORS_NOT_FOUND("payment_sheet.error.authenticators_not_found")
}

object ErrorParams {
    fun from(error: ApiException): Map<String, Any?> =
        mapOf("error_message" to error.message, "status_code" to error.statusCode, "error_type" to error.cause?.javaClass?.name)
}
