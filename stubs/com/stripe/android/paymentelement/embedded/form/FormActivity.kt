// Stand-in for the payment element's embedded form activity (the SDK is an unserved AAR).
package com.stripe.android.paymentelement.embedded.form

import android.app.Activity
import form.FormCancelledResult
import form.FormResult

open class FormActivity : Activity() {
    var formResult: FormResult? = null
        private set

    fun h(result: FormResult) {
        formResult = result
        setResult(if (result === FormCancelledResult.INSTANCE) RESULT_CANCELED else RESULT_OK)
    }
}
