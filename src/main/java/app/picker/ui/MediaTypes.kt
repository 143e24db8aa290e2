package app.picker.ui

/**
 * 媒体文件类型
 */
object MediaTypes {
    /**
     * 支持的所有文件类型
     */
    var TYPE_ALL: Set<String> = setOf(
        "image/jpeg", "image/jpg", "image/png", "image/gif", "image/x-ms-bmp", "image/webp",
        "video/mpeg", "video/mp4", "video/quicktime", "video/3gpp", "video/3gpp2",
        "video/x-matroska", "video/webm", "video/mp2ts", "video/avi"
    )

    /**
     * 支持的图片类型
     */
    val TYPE_IMAGE: Set<String> = setOf(
        "image/webp", "image/jpeg", "image/jpg", "image/png", "image/gif", "image/x-ms-bmp",
        "image/*"
    )

    /**
     * 精简版：不含gif
     */
    val TYPE_IMAGE_LITE: Set<String> = setOf(
        "image/webp", "image/jpeg", "image/jpg", "image/png", "image/x-ms-bmp", "image/*"
    )

    /**
     * 支持的视频（媒体）类型
     */
    val TYPE_VIDEO: Set<String> = setOf(
        "video/mpeg", "video/mp4", "video/quicktime", "video/3gpp", "video/3gpp2",
        "video/x-matroska", "video/webm", "video/mp2ts", "video/avi"
    )
}
