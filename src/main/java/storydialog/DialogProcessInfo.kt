/*
 * Bundles a first-bind flag with mutable scroll type and target position.
 */
package storydialog

data class DialogProcessInfo(val firstBindDialog: Boolean) {
    /**
     * Body properties stay out of equals, hashCode, toString and copy.
     */
    var scrollType = 0
    var scrollDialogPosition = -1

    companion object
}
