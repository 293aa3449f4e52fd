/*
 * View model for the signup pane: state tracks the payload and signup async results, the top bar
 * passes the pane, true and the signup error, and LinkSignupCoroutine runs the signup service
 * call.
 */
package linksignup

import analytics.EventTracker
import async.Async
import async.AsyncErrors
import async.AsyncUninitialized
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import domain.NativeAuthFlowCoordinator
import presentation.BaseViewModel
import topbar.TopAppBarState

data class LinkSignupState(val payload: Async = AsyncUninitialized, val signup: Async = AsyncUninitialized)

fun interface SignupRouter { fun skip() }

fun interface SignupService {
    suspend fun signUp(): Any?
}

class LinkSignupViewModel(
    val eventTracker: EventTracker,
    val signupRouter: SignupRouter,
    val signupService: SignupService,
    coordinator: NativeAuthFlowCoordinator,
    initialState: LinkSignupState = LinkSignupState(),
) : BaseViewModel<LinkSignupState>(initialState, coordinator) {
    /**
     * Returns the LINK_SIGNUP pane whatever the state.
     */
    fun currentPane(): Pane = PANE

    override fun updateTopAppBar(state: LinkSignupState) = TopAppBarState(PANE, true, AsyncErrors.errorOf(state.signup))

    companion object {
        @JvmField val PANE = Pane.LINK_SIGNUP
    }
}

class LinkSignupCoroutine(private val vm: LinkSignupViewModel, completion: Any?) : suspend () -> Any? {
    override suspend fun invoke(): Any? = vm.signupService.signUp()
}
