// Stand-in for androidx ActivityResultLauncher<Intent> (the AAR is not served): records what it is asked to launch.
package results

import android.content.Intent

open class ResultLauncher {
    val launched = ArrayList<Intent>()
    open fun launch(input: Intent, options: Any?) { launched += input }
}
