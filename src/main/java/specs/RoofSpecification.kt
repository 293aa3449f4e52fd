/*
 * Declares an empty RoofSpecification class with no members or behavior.
 */
package specs

class RoofSpecification
