/*
 * Holds a dialog's root frame layout and its circular progress indicator.
 */
package binding

import android.widget.FrameLayout
import com.google.android.material.progressindicator.CircularProgressIndicator

class SubmitDialogBinding(val root: FrameLayout, val progressBar: CircularProgressIndicator)
