/*
 * Holds one file fixed at construction.
 */
package m9

import java.io.File

class b_2(val file: File)
