/*
 * Holds a string state flow that starts empty; c sets it and returns Unit.
 */
package g9

import kotlinx.coroutines.flow.MutableStateFlow

class f_2 {
    val value = MutableStateFlow("")
    fun c(value: String): Any? { this.value.value = value; return Unit }
}
