// Stand-in for the Compose dialog window provider and its root layout (Compose is not served).
package dialogwindow

import android.content.Context
import android.view.Window
import android.widget.FrameLayout

interface DialogWindowOwner

class DialogRootLayout(context: Context, @JvmField val dialogWindow: Window?) : FrameLayout(context), DialogWindowOwner
