/*
 * Coroutine scope on a given dispatcher, IO by default, with a supervisor job so one failing child
 * does not cancel the others.
 */
package work

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

class WorkContext(val kind: Int = 0, dispatcher: CoroutineContext = Dispatchers.IO) : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatcher
}
