// Stand-in for the Compose text input host view holder (Compose is not served).
package input

import android.view.View

class TextInputHost(val view: View)
