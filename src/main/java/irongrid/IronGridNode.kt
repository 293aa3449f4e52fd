/*
 * Declares an empty class with no members, state or behavior.
 */
package irongrid

class IronGridNode
