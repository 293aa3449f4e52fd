/*
 * Unchecked exception carrying an integer code and no message.
 */
package errors

class MissingBranchException(val code: Int) : RuntimeException()
