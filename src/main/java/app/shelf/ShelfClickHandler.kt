/*
 * Handles clicks for several screens in one View.OnClickListener, choosing its behavior by
 * rowNumber and casting the three untyped constructor arguments to whatever that mode expects.
 * Modes 0, 1 and 2 do the same thing: they record a collection click with GlobalCollectionTracker
 * and then call the optional listener with the book. Any other mode saves the image shown in a
 * LargePhotoActivity. It asks for storage permission first, and if the image is already in the
 * media store it shows a toast instead of downloading again. Arguments that don't match the mode
 * fail with a ClassCastException when the click happens, not at construction.
 */
package app.shelf

import android.content.ContentValues
import android.view.View
import app.storage.StoragePaths
import app.storage.StoragePermissions
import app.track.GlobalCollectionTracker
import app.lanravel.fumos.App
import app.lanravel.fumos.tools.track.TrackData
import app.lanravel.fumos.ui.others.LargePhotoActivity
import book.BookListItem
import com.facebook.imagepipeline.request.ImageRequest
import app.lanravel.fumos.R
import dialog.StoragePermissionDialogFragment
import download.ImageDownloader
import li.etc.skycommons.os.DialogUtil
import li.etc.skycommons.os.PermissionHelper
import utils.ToastUtils

/**
 * Modes 0 to 2 handle a click on a collection card; any other mode saves the large photo.
 */
class ShelfClickHandler(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val rowNumber: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (rowNumber) {
            0 -> {
                // second is cast to a nullable function type, so a null listener still records the
                // click and just skips the call.
                val trackData = first as TrackData
                val clickListener = second as ((BookListItem) -> Unit)?
                val book = third as BookListItem
                GlobalCollectionTracker.trackGlobalCollectionClick(trackData)
                clickListener?.invoke(book)
            }

            1 -> {
                val trackData = first as TrackData
                val clickListener = second as ((BookListItem) -> Unit)?
                val book = third as BookListItem
                GlobalCollectionTracker.trackGlobalCollectionClick(trackData)
                clickListener?.invoke(book)
            }

            2 -> {
                val trackData = first as TrackData
                val clickListener = second as ((BookListItem) -> Unit)?
                val book = third as BookListItem
                GlobalCollectionTracker.trackGlobalCollectionClick(trackData)
                clickListener?.invoke(book)
            }

            else -> {
                // This mode expects an activity, an ImageRequest that may be null and the
                // ContentValues used for the save.
                val activity = first as LargePhotoActivity
                val imageRequest = second as ImageRequest?
                val values = third as ContentValues
                // Without every storage permission, the dialog is shown and nothing is saved; the
                // user has to tap again after granting.
                if (!PermissionHelper.hasPermissions(
                        activity,
                        *StoragePermissions.STORAGE_PERMISSIONS
                    )
                ) {
                    DialogUtil.showDialog(
                        StoragePermissionDialogFragment(),
                        StoragePermissionDialogFragment::class.java,
                        activity.supportFragmentManager,
                        false
                    )
                } else {
                    // The check uses values built from the activity's current drawee URI, not the
                    // ContentValues passed in, which go only to the save callback.
                    val isSaved =
                        StoragePaths.MediaStoreGateway.isMediaEntrySaved(StoragePaths.MediaStoreGateway.createImageValues(activity.draweeInfo.uri.toString()))
                    when (isSaved) {
                        true -> {
                            // The toast message is formatted with the app name.
                            ToastUtils.showToast(
                                App.context.getString(
                                    app.lanravel.fumos.R.string.str_toast_picture_saved_path,
                                    App.context.getString(R.string.app_name)
                                )
                            )
                        }
                        else -> {
                            // The download receives the request and a callback built from the
                            // given ContentValues.
                            ImageDownloader.getInstance()
                                .saveImage(activity, imageRequest, null, activity.SaveImageCallback(values))
                        }
                    }


                }
            }
        }
    }

}
