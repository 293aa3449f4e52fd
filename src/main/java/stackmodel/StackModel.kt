/*
 * Declares an empty StackModel class with no members or behavior.
 */
package stackmodel

class StackModel
