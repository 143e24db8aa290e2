/*
 * Keeps the loading-frame binding so LoadingAdapter can toggle its loading view.
 */
package app.dialog.list

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LoadingFrameBinding

class LoadingHolder(
    val binding: LoadingFrameBinding
) : RecyclerView.ViewHolder(binding.root)
