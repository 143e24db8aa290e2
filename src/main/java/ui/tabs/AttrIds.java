/*
 * A fixed, ordered array of attribute resource ids taken from the app's R class. The array cannot
 * be modified through this class, and the position of each entry gives that attribute's index in
 * the array.
 */
package ui.tabs;

import app.lanravel.fumos.R;

/**
 * A holder for constants only; the private constructor stops anyone from creating an instance.
 */
public final class AttrIds {

	private AttrIds() {
		super();
	}
	/**
	 * The entries are listed by hand, so inserting or reordering one changes the index of every
	 * attribute after it.
	 */
	public static final int[] resourceIds = {
		 R.attr.listItemLayout
		,R.attr.showTitle
		,R.attr.buttonIconDimen
		,R.attr.srcCompat
		,R.attr.tint
		,R.attr.tintMode
		,R.attr.tickMark
		,R.attr.tickMarkTint
		,R.attr.tickMarkTintMode
		,R.attr.textAllCaps
		,R.attr.textLocale
		,R.attr.autoSizeTextType
		,R.attr.autoSizeStepGranularity
		,R.attr.autoSizePresetSizes
		,R.attr.autoSizeMinTextSize
		,R.attr.autoSizeMaxTextSize
		,R.attr.fontFamily
		,R.attr.firstBaselineToTopHeight
		,R.attr.lastBaselineToBottomHeight
		,R.attr.drawableLeftCompat
		,R.attr.drawableTopCompat
		,R.attr.drawableRightCompat
		,R.attr.drawableBottomCompat
		,R.attr.drawableStartCompat
		,R.attr.drawableEndCompat
		,R.attr.drawableTint
		,R.attr.drawableTintMode
		,R.attr.emojiCompatEnabled
		,R.attr.windowActionBar
		,R.attr.windowNoTitle
		,R.attr.windowActionBarOverlay
		,R.attr.windowActionModeOverlay
		,R.attr.windowFixedWidthMajor
		,R.attr.windowFixedHeightMinor
		,R.attr.windowFixedWidthMinor
	};
}
