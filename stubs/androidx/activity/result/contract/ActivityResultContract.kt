// Stand-in for androidx.activity's ActivityResultContract (the AAR is not served).
package androidx.activity.result.contract

import android.content.Intent

abstract class ActivityResultContract<I, O> {
    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}
