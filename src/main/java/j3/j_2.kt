/*
 * Declares an empty class with no members.
 */
package j3

class j_2
