/*
 * Declares two types, ImageModel and ImageContent, each with an empty body.
 */
package unnamed

class ImageModel

class ImageContent
