package app.io.buffer

import io.OutputBuffer
import io.Options
import io.Segment

/** Hex digit characters as UTF-8 bytes. */
@JvmField
val HEX_DIGITS = "0123456789abcdef".toByteArray()

fun rangeEquals(
    segment: Segment, startPos: Int, bytes: ByteArray, bytesOffset: Int
): Boolean {
    var segment = segment
    var segmentPos = startPos
    var segmentData = segment.data
    var segmentLimit = segment.limit
    // Segment bytes from startPos are compared with bytes[1] up to bytes[bytesOffset - 1]. The
    // comparison moves into following segments as each one runs out, so enough bytes must follow.
    for (i in 1 until bytesOffset) {
        if (segmentPos == segmentLimit) {
            segment = segment.next!!
            segmentData = segment.data
            segmentLimit = segment.limit
            segmentPos = segment.pos
        }
        if ((segmentData[segmentPos] != bytes[i])) {
            return false
        }
        segmentPos++
    }
    return true
}

/**
 * Reads [byteCount] bytes as a line of text and skips the "\n" or "\r\n" that ends it.
 */
fun OutputBuffer.readUtf8Line(byteCount: Long): String {
    // byteCount is the index of the '\n'. For "ab\r\n" with byteCount 3, this returns "ab" and
    // skips 2 bytes.
    if (byteCount > 0 && getByte(byteCount - 1) == '\r'.code.toByte()) {
        // Read everything until '\r\n', then skip the '\r\n'.
        val result = readUtf8(byteCount - 1)
        skip(2) // '\r\n'
        return result
    } else {
        // Read everything until '\n', then skip the '\n'.
        val result = readUtf8(byteCount)
        skip(1) // '\n'
        return result
    }
}

/**
 * Walks the trie of [options] over the bytes of this buffer.
 *
 * @return the index of the matched option, the last matched prefix option or -1 if none
 * matches, or -2 if [selectTruncated] is set and the buffer ended before a result was reached.
 */
fun OutputBuffer.select(
    options: Options, selectTruncated: Boolean
): Int {
    val head = head
    if (head == null) {
        return if (selectTruncated) -2 else -1
    }

    var s: Segment? = head
    var data = head.data
    var pos = head.pos
    var limit = head.limit

    val trie = options.trie
    var trieIndex = 0

    var prefixIndex = -1

    navigateTrie@ while (true) {
        // Each node starts with scanOrSelect and a prefix index. A negative scanOrSelect means a
        // run of that many bytes; a zero or positive one means that many choices.
        val scanOrSelect = trie[trieIndex++]

        // -1 means no option ends at this node.
        val possiblePrefixIndex = trie[trieIndex++]
        if (possiblePrefixIndex != -1) {
            prefixIndex = possiblePrefixIndex
        }

        // The prefix is recorded before this check, so an option ending exactly at the buffer's
        // end is still returned.
        if (s == null) break@navigateTrie

        val nextStep: Int
        if (scanOrSelect < 0) {
            // Scan: the next -scanOrSelect bytes must match in sequence.
            val rangeLimit = trieIndex + -1 * scanOrSelect
            while (true) {
                // Masking makes the byte unsigned so it compares with trie entries in 0..255.
                val byte = data[pos++].toInt() and 0xff

                // A byte outside the expected run ends the search.
                if (byte != trie[trieIndex++]) return prefixIndex

                // This is taken before advancing the segment, so running out of bytes on a run's
                // last byte still yields that node's result.
                val skipLastSegmentAdvanceCheck = trieIndex == rangeLimit

                if (pos == limit) {
                    s = s!!.next!!
                    pos = s.pos
                    data = s.data
                    limit = s.limit
                    // Segments form a ring, so getting back to head means the end of the buffer.
                    if (s === head) {
                        // Wrapped around to the head: the buffer has no more bytes.
                        if (!skipLastSegmentAdvanceCheck) {
                            break@navigateTrie
                        }
                        s = null
                    }
                }

                if (skipLastSegmentAdvanceCheck) {
                    nextStep = trie[trieIndex]
                    break
                }
            }
        } else {
            // Select: look the next byte up among scanOrSelect choices.
            val byte = data[pos++].toInt() and 0xff
            val scanByteCountLimit = trieIndex + scanOrSelect
            while (true) {
                // No choice matches the byte.
                if (trieIndex == scanByteCountLimit) return prefixIndex

                if (byte == trie[trieIndex]) {
                    // Child results are stored scanOrSelect entries after the choice bytes.
                    nextStep = trie[trieIndex + scanOrSelect]

                    if (pos == limit) {
                        s = s!!.next!!
                        pos = s.pos
                        data = s.data
                        limit = s.limit
                        if (s === head) {
                            // Wrapped around to the head: the buffer has no more bytes.
                            s = null
                        }
                    }
                    break
                }
                trieIndex++
            }
        }

        // A value of zero or more is an option index. A negative value is the negated trie offset
        // of the next node.
        if (nextStep >= 0) return nextStep
        trieIndex = -1 * nextStep
    }

    // The buffer ended before the trie reached a result.
    if (selectTruncated) {
        return -2
    }

    return prefixIndex
}
