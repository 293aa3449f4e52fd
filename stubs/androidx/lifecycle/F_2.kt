// Stand-in for androidx's LifecycleOwner under its shrunk name.
package androidx.lifecycle

typealias F_2 = LifecycleOwner
