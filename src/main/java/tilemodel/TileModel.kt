/*
 * Declares an empty tile model type with no state or behaviour.
 */
package tilemodel

class TileModel
