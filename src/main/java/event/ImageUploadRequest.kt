package event

/**
 * An image file to upload and its size in pixels.
 */
data class ImageUploadRequest(val filePath: String?, val width: Int, val height: Int)
