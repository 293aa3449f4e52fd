/*
 * Declares the class l, which has no members.
 */
package cb

class l
