/*
 * Declares an empty class with no members.
 */
package j9

class b_2
