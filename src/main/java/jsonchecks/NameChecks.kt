/*
 * Rejects a descriptor when the format's naming strategy maps two element names to the same
 * result; without a strategy nothing is checked.
 */
package jsonchecks

import descriptors.ElementDescriptor
import jsonformat.JsonFormat
import serialerrors.SerialFormatException

object NameChecks {
    fun validate(descriptor: ElementDescriptor, format: JsonFormat) {
        val strategy = format.configuration.namingStrategy ?: return
        val seen = HashMap<String, Int>()
        for (i in 0 until descriptor.elementCount()) {
            val name = strategy(descriptor.elementName(i))
            // put returns the earlier index: with lowercasing, userId at 0 then userid at 1 gives
            // previous 0, and the exception names both.
            val previous = seen.put(name, i)
            if (previous != null) throw SerialFormatException(
                "The names '${descriptor.elementName(previous)}' and '${descriptor.elementName(i)}' both become '$name' in $descriptor"
            )
        }
    }
}
