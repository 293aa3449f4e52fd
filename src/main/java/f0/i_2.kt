/*
 * Declares an empty class with no members.
 */
package f0

class i_2
