// Stand-in for the Compose UI Modifier (Compose is not served): a chain of elements.
package androidx.compose.ui

interface Modifier {
    val elements: List<Any> get() = listOf(this)
    infix fun then(other: Modifier): Modifier = if (other === Modifier) this else CombinedModifier(this, other)
    companion object : Modifier {
        override val elements: List<Any> get() = emptyList()
        override fun then(other: Modifier) = other
    }
}

data class CombinedModifier(val outer: Modifier, val inner: Modifier) : Modifier {
    override val elements: List<Any> get() = outer.elements + inner.elements
}
