// Stand-in for the payment sheet's registry of next-action handlers (SDK not served).
package com.stripe.android.paymentsheet

object PaymentSheetNextActionHandlers {
    private val handlers = LinkedHashMap<Any?, Any?>()
    fun register(key: Any?, handler: Any?) { handlers[key] = handler }
    fun get(): Map<Any?, Any?> = handlers
}
