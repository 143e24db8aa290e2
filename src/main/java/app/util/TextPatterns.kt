package app.util

import java.util.regex.Pattern

/** A line break with the blanks around it: replaced by one space to show a text on one line. */
@JvmField
val SINGLE_LINE_PATTERN: Pattern = Pattern.compile("\\s*[\\r\\n]+\\s*")
