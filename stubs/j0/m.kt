// Stand-in for Compose's focus state and keyboard controller (Compose is not served; the host hands them in).
package j0

interface p_2 {
    fun a(): Boolean
}

interface m {
    fun a()
}
