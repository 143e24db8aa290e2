/*
 * Exposes the custom views' attribute arrays under one object.
 */
package ui.style

import app.lanravel.fumos.R

/**
 * The attribute arrays the maker's custom views read (li.etc.skywidget), as declared in
 * res/values/attrs.xml.
 */
object StyleableAttrs {
    /**
     * JvmField makes these plain static fields, so Java reads StyleableAttrs.SkyButton without a
     * getter.
     */
    @JvmField
    val SkyButton: IntArray = R.styleable.SkyButton

    @JvmField
    val SkyStateButton: IntArray = R.styleable.SkyStateButton

    @JvmField
    val SkyStateImageView: IntArray = R.styleable.SkyStateImageView

    @JvmField
    val MaxHeightScrollView: IntArray = R.styleable.MaxHeightScrollView

    @JvmField
    val CornerViewLayout: IntArray = R.styleable.CornerViewLayout
}
