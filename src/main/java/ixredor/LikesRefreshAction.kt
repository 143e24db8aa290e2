/*
 * Function object that refreshes the fragment's list state when invoked.
 */
package ixredor

import app.lanravel.fumos.ui.notify.like.IxreDorFragment

class LikesRefreshAction(private val fragment: IxreDorFragment) : () -> Unit
{
	override fun invoke()
	{
		fragment.listState.refresh()
	}
}
