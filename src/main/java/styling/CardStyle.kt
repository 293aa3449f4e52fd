/*
 * Declares an empty card style type with no state or behaviour.
 */
package styling

class CardStyle
