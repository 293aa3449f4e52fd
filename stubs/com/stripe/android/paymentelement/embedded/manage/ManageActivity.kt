// Stand-in for the Stripe embedded "manage saved methods" activity (the SDK AAR is not served).
package com.stripe.android.paymentelement.embedded.manage

import android.app.Activity
import androidx.compose.runtime.Composer

open class ManageActivity : Activity() {
    class Screen(var current: Any?) {
        @JvmField val v: () -> Any? = { current }
    }

    class Navigator(initial: Any?) {
        @JvmField val b = Screen(initial)
        val actions = mutableListOf<Any?>()
        fun a(action: Any?) { actions += action }
    }

    var navigator = Navigator(null)

    fun j(): Navigator = navigator

    fun h(state: Any?, actions: Any?, composer: Composer, flags: Int) = composer.record("ManageActivity.h", state, actions, flags)

    companion object {
        @JvmField val A = 0
    }
}
