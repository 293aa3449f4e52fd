package image

open class ImageLoader
