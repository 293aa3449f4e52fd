/*
 * Declares an empty SharedRegistry class with no members or behavior.
 */
package registry

class SharedRegistry
