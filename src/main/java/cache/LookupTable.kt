/*
 * Declares an empty class with no fields or methods.
 */
package cache

class LookupTable
