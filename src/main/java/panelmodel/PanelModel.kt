/*
 * Declares an empty PanelModel class with no members or behavior.
 */
package panelmodel

class PanelModel
