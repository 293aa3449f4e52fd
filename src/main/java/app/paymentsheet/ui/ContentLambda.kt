package app.paymentsheet.ui

fun interface GooglePayCallbacks { fun onGooglePayResult(result: Any?) }

/** Kind 5: item content that draws the wrapped [content]. */
class ContentLambda(val content: composables.ComposableContent, val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = when (kind) {
        5 -> content(composer, changed)
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}
