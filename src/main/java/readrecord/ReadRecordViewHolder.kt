/*
 * Holds one detail-card binding per reading-record row; create inflates it from the parent's
 * context, and cornerRadius is the corner dimension in pixels, which the adapter truncates for
 * cover URLs.
 */
package readrecord

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.ui.binding.DetailCardBinding

class ReadRecordViewHolder(val binding: DetailCardBinding) : RecyclerView.ViewHolder(binding.root)
{
	val cornerRadius = App.context.resources.getDimension(R.dimen.corner_radius_1)
	
	companion object
	{
		fun create(parent: ViewGroup) = ReadRecordViewHolder(DetailCardBinding.inflate(LayoutInflater.from(parent.context), parent))
	}
}
