/*
 * Declares an empty smart collection token type with no members.
 */
package tokens

class SmartCollectionToken
