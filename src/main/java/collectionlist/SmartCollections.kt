/*
 * Declares an empty class with no fields or methods.
 */
package collectionlist

class SmartCollections
