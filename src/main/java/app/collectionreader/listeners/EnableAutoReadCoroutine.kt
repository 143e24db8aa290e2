/*
 * Suspending wrapper that asks the click processor to show pending dialogs, passing true.
 */
package app.collectionreader.listeners

import storydialog.DialogClickProcessor

public class EnableAutoReadCoroutine(
    private val enablePresenter: DialogClickProcessor
) {
    suspend fun run() {
        enablePresenter.showPendingDialogs(true)
    }
}
