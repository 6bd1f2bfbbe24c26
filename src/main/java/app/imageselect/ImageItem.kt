/*
 * One listed image: its file name and the path decoded for display.
 */
package app.imageselect

data class ImageItem(val name: String, val path: String)
