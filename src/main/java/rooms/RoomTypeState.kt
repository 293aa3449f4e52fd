/*
 * Declares empty RoomTypeState and ScanLabelState classes with no members or behavior.
 */
package rooms

class RoomTypeState

class ScanLabelState
