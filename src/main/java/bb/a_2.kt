package bb

/** A dependency provider: [get] returns the current value. */
fun interface a_2<T> { fun get(): T }
