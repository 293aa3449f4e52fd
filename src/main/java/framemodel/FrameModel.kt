/*
 * Declares an empty class with no members, state or behavior.
 */
package framemodel

class FrameModel
