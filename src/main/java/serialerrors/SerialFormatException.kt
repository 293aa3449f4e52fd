/*
 * An IllegalArgumentException subtype for serial format errors, carrying only a message.
 */
package serialerrors

class SerialFormatException(message: String) : IllegalArgumentException(message)
