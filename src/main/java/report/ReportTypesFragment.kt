/*
 * Shows a bottom sheet that lays out report categories in a five-column grid, each cell an icon
 * and a label chosen from the category string. The factory stores the category array in the
 * arguments. onViewCreated reads the array back, dismisses the sheet when it is absent, derives an
 * item width from the screen width and dimension resources, and hands both to the adapter. Each
 * bound cell routes clicks to a ClickHandler bound to the fragment.
 */
package report

import app.lanravel.fumos.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import utils.AppHelpers
import androidx.recyclerview.widget.RecyclerView
import app.lanravel.fumos.App
import app.lanravel.fumos.view.recycler.layoutmanager.GridLayoutManagerFixed
import app.ui.binding.ListItemBinding
import app.ui.binding.NestedListBinding
import app.account.bind.ClickHandler
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import li.etc.skycommons.os.getDimensionPixelSize
import li.etc.skycommons.os.getScreenMetrics

class ReportTypesFragment : BottomSheetDialogFragment() {
    private lateinit var binding: NestedListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        binding = NestedListBinding.inflate(inflater, group)
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Without the array there is nothing to show, so the sheet closes; create omits the key
        // for an empty array, so that case also ends here.
        val reportTypes = arguments?.getStringArray(BUNDLE_REPORT_TYPES) ?: run {
            dismiss()
            return
        }

        val padding = requireContext().getDimensionPixelSize(R.dimen.report_type_padding)
        val screenWidth = App.getContext().getScreenMetrics().screenWidth
        val space = requireContext().getDimensionPixelSize(R.dimen.report_type_space)
        // Four items share the row width left after the side paddings and five gaps
        val itemWidth = (screenWidth - padding * 2 - space * 5) / 4
        // Side padding is the configured padding minus half an item, clamped at zero; for example,
        // padding 32 with itemWidth 100 gives 0, and padding 80 gives 30.
        val horizontalPadding = (padding - itemWidth / 2).coerceAtLeast(0)
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = GridLayoutManagerFixed(requireContext(), 5)
        recyclerView.setPadding(
            horizontalPadding,
            recyclerView.paddingTop,
            horizontalPadding,
            recyclerView.paddingBottom
        )
        recyclerView.adapter = ReportTypeAdapter(reportTypes, itemWidth)
    }

    inner class ReportTypeViewHolder(
        val binding: ListItemBinding,
        width: Int
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each cell is widened 48 dp beyond the computed item width, overriding the width from the
         * inflated layout.
         */
        init {
            binding.root.layoutParams = binding.root.layoutParams.apply {
                this.width = width + AppHelpers.dpToPxInt(48)
            }
        }
    }

    inner class ReportTypeAdapter(
        val reportTypes: Array<String>,
        val itemWidth: Int,
    ) : RecyclerView.Adapter<ReportTypeViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportTypeViewHolder {
            val binding = ListItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            return ReportTypeViewHolder(binding, itemWidth)
        }

        override fun onBindViewHolder(holder: ReportTypeViewHolder, position: Int) {
            val reportType = reportTypes[position]

            // Unknown category strings map to 0 for both icon and text, which the bind steps below
            // turn into no image and an empty label.
            val (icon, text) = when (reportType) {
                "advertisement" -> R.drawable.report_ad to R.string.dialog_report_ad
                "warfare" -> R.drawable.report_fight to R.string.dialog_report_fight
                "not_for_minors" -> R.drawable.report_not_for_minors to R.string.dialog_report_not_for_minors
                "porn" -> R.drawable.report_pornography to R.string.dialog_report_pornography
                "violence" -> R.drawable.report_violence to R.string.dialog_report_violence
                "plagiarism" -> R.drawable.report_plagiarism to R.string.dialog_report_plagiarism
                "others" -> R.drawable.report_other to R.string.dialog_report_other
                else -> 0 to 0
            }

            holder.binding.image.setImageResource(icon)
            holder.binding.textView.text = if (text != 0) App.getContext().getString(text) else ""
            // Every cell gets the same handler, code 17 bound to the fragment; the position is not
            // passed here.
            holder.itemView.setOnClickListener(ClickHandler(this@ReportTypesFragment, 17))
        }

        override fun getItemCount(): Int {
            return reportTypes.size
        }
    }

    /**
     * Build the sheet through create so that the categories travel in the arguments bundle and
     * survive fragment recreation.
     */
    companion object Factory {
        private const val BUNDLE_REPORT_TYPES = "bundle_report_types"

        fun create(reportTypes: Array<String>) =
            ReportTypesFragment().apply {
                arguments = Bundle().apply {
                    if (reportTypes.isNotEmpty())
                        putStringArray(BUNDLE_REPORT_TYPES, reportTypes)
                }
            }
    }
}
