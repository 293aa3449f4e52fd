// Stand-in for the reflection library's function descriptor (Kotlin-reflect-like machinery, not served).
package functions

import descriptors.CallableDescriptor

interface FunctionDescriptor : CallableDescriptor
