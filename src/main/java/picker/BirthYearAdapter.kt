/*
 * Supplies the birth-year wheel's rows as plain TextViews built in code, with no layout file.
 * loadYears rebuilds the year list and scrolls to the wanted year through the RecyclerView kept
 * between attach and detach. getItem lets the wheel read the year at a position without going out
 * of range.
 */
package picker

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar

/**
 * The years of the birth-year wheel, one centred row each, over the range the app's other
 * birth-year inputs accept (this year + 50 and the 200 years before it).
 */
class BirthYearAdapter : RecyclerView.Adapter<BirthYearAdapter.ViewHolder>() {

    private val years = ArrayList<String>()
    /**
     * Held only while the adapter is attached, so loadYears before attachment fills the list but
     * cannot scroll.
     */
    private var recyclerView: RecyclerView? = null

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /** The year at [position], or null outside the list. */
    fun getItem(position: Int): String? = years.getOrNull(position)

    /**
     * Fills the wheel and brings [selectedYear] to it; a year outside the range leaves the wheel at
     * its first row.
     */
    suspend fun loadYears(selectedYear: Int) {
        val maxYear = Calendar.getInstance().get(Calendar.YEAR) + 50
        /**
         * The range is inclusive and has 201 rows: row 0 is this year − 150, row 150 is this year,
         * and row 200 is this year + 50.
         */
        val minYear = maxYear - 200
        /**
         * Cleared first so that a second call does not append a second run of years.
         */
        years.clear()
        for (year in minYear..maxYear) {
            years.add(year.toString())
        }
        notifyDataSetChanged()
        val index = years.indexOf(selectedYear.toString())
        /**
         * A year that is not found, for example selectedYear 0, gives index −1 and no scroll.
         */
        if (index >= 0) {
            recyclerView?.scrollToPosition(index)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val density = parent.resources.displayMetrics.density
        val textView = TextView(parent.context).apply {
            // Row height is 44 dp converted to pixels, for example 132 px at density 3.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (44 * density).toInt())
            gravity = Gravity.CENTER
            textSize = 18f
        }
        return ViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = years[position]
    }

    override fun getItemCount(): Int = years.size
}
