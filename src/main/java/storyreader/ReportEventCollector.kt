/*
 * Confirms a story report with a short toast when the report event is emitted.
 */
package storyreader

import android.widget.Toast
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.collectionreader.reader.StoryReaderFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * The story was reported from the reader's menu: the report is confirmed, as comment reports are.
 */
class ReportEventCollector(private val fragment: StoryReaderFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // requireContext throws if the fragment is detached when the event arrives.
        Toast.makeText(fragment.requireContext(), R.string.comment_report_submitted, Toast.LENGTH_SHORT).show()
    }
}
