/*
 * Formats each command as text, marking the failed one, matched by identity, with " > " and
 * indenting others by three spaces.
 */
package input

import editing.EditCommand

class EditCommandFormatter(private val kind: Int, private val failed: EditCommand?, private val owner: Any?) : (EditCommand) -> String {
    override fun invoke(command: EditCommand): String = (if (command === failed) " > " else "   ") + command
}
