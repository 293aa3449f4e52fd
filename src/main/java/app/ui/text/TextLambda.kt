package app.ui.text

import androidx.compose.runtime.Composer

/** Item content drawing [text]: kind 6 as a title, kind 7 as a subtitle. */
class TextLambda(val text: String, val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val style = when (kind) {
            6 -> "Title"
            7 -> "Subtitle"
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
        (composer as Composer).record(style, text)
        return Unit
    }
}
