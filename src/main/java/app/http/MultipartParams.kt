/*
 * Collects request parameters in insertion-ordered maps that ApiRequest reads when it builds a
 * form body.
 */
package app.http

import java.io.File

/**
 * Request parameters: [urlParams] go into the query string of a GET (or the form parts of a
 * multipart body), [fileParams] are the file parts of a multipart body.
 */
class MultipartParams {
    val urlParams = LinkedHashMap<String, String>()
    val fileParams = LinkedHashMap<String, FileWrapper>()

    /**
     * Stores value.toString(); a repeated key keeps the later value in the first key's slot.
     */
    fun put(key: String, value: Any) {
        urlParams[key] = value.toString()
    }

    class FileWrapper(val file: File, val contentType: String, val fileName: String)
}
