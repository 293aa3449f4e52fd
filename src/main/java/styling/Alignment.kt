/*
 * Lists three horizontal alignments: left, center and right.
 */
package styling

enum class Alignment { LEFT, CENTER, RIGHT }
