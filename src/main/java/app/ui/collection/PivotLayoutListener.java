/*
 * One shared, stateless layout-change listener that re-pins a view's pivot after every layout, so
 * later scaling or rotation uses the view's current size.
 */
package app.ui.collection;

import android.view.View;

import app.lanravel.fumos.ui.collectionreader.detail.CollectionDetail2Fragment;

import kotlin.reflect.KProperty;

public final class PivotLayoutListener implements View.OnLayoutChangeListener {

   public static final PivotLayoutListener INSTANCE = new PivotLayoutListener();

   @Override
   public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      // pivot at the bottom centre of the view
      v.setPivotX((float)v.getWidth() / (float)2);
      v.setPivotY((float)v.getHeight());
   }
}
