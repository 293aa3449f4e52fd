/*
 * Builds two InstitutionPickerViewModel instances whose featured-institutions source either
 * returns an empty list or throws e. It lets their initial loads finish on the Robolectric main
 * looper, then checks the resulting payloads, the coordinator's top app bar state and the
 * analytics events tracked.
 */
package app.stripe.dispatch

import analytics.*
import async.*
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest as M
import config.Configuration as C
import domain.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import topbar.TopAppBarState as T

@RunWith(RobolectricTestRunner::class)
class InstitutionPickerViewModelTest {
  @Test fun loadsPayload() {
    val ev = mutableListOf<Any>()
    val tr = object : EventTracker { override fun track(event: AnalyticsEvent) { ev += event } }
    val lg = object : logging.Logger {
      override fun debug(msg: String) {}
      override fun error(msg: String, t: Throwable?) {}
    }
    val man = M()
    val co = NativeAuthFlowCoordinator()
    val p = M.Pane.INSTITUTION_PICKER
    val e = Exception()
    val idle = { shadowOf(android.os.Looper.getMainLooper()).idle() }
    // A null r makes the featured source throw e, so the second model's load fails.
    val vms = listOf(listOf<Institution>(), null).map { r -> InstitutionPickerViewModel(C(""), PostAuthorizationSession(), GetOrFetchSync(SyncRepository { man }, C("")),
      SearchInstitutions(), FeaturedInstitutions { r ?: throw e }, tr, HandleError(lg, tr), navigator.NavigationManager(), UpdateLocalManifest(), lg, InstitutionPickerState(), co) }
    idle()
    assertEquals(listOf(AsyncSuccess(InstitutionPickerPayload(man, listOf())), AsyncFail(e)), vms.map { it.stateFlow.value.payload })
    assertEquals(T(p, true, e), co.topAppBarState.value)
    vms[1].setState { it.copy(M.Pane.LINK_LOGIN, searchInstitutions = AsyncFail(e), selectInstitution = AsyncFail(e)) }
    idle()
    // After the state update, one load event and three error events for pane p are expected, and
    // the top bar flag turns false.
    assertEquals(listOf(PaneLoadedEvent(p)) + List(3) { PaneErrorEvent(p, e) } + T(p, false, e), ev + co.topAppBarState.value!!)
  }
}
