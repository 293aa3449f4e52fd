/*
 * Declares an empty RoofTypeOptions class with no members or behavior.
 */
package rooftypes

class RoofTypeOptions
