/*
 * Gives typed access to a ConstraintLayout that holds five icon-and-text rows plus six further
 * plain views, all looked up by id from an already inflated root. bind checks sixteen children one
 * at a time in a fixed order that interleaves the rows as row1View, row1Icon, row2View, row1Text
 * and so on. It then passes them by position to the private constructor. If any child is absent it
 * throws, naming the first missing id in that order; otherwise the returned object keeps one final
 * reference per child plus the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.lanravel.fumos.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ListRowsBinding 是自动生成的视图绑定类，用于关联 XML 布局，简化视图访问。
 */
public final class ListRowsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared only as View, so callers get no widget-specific methods on the rowNView fields;
   * row1View through row6View are six such views, one more than the five icon and text pairs.
   */
  @NonNull
  public final View row1View;

  @NonNull
  public final AppCompatImageView row1Icon;

  @NonNull
  public final View row2View;

  @NonNull
  public final AppCompatTextView row1Text;

  @NonNull
  public final View row3View;

  @NonNull
  public final AppCompatImageView row2Icon;

  @NonNull
  public final AppCompatTextView row2Text;

  @NonNull
  public final View row4View;

  @NonNull
  public final AppCompatImageView row3Icon;

  @NonNull
  public final AppCompatTextView row3Text;

  @NonNull
  public final View row5View;

  @NonNull
  public final AppCompatImageView row4Icon;

  @NonNull
  public final AppCompatTextView row4Text;

  @NonNull
  public final View row6View;

  @NonNull
  public final AppCompatImageView row5Icon;

  @NonNull
  public final AppCompatTextView row5Text;

  /**
   * Every parameter is matched by position with the call in bind, and the order interleaves the
   * rows; both lists must keep the same sequence, because passing row2View and row3View swapped,
   * for instance, would still compile since both are View.
   */
  private ListRowsBinding(@NonNull ConstraintLayout rootView, @NonNull View row1View,
                          @NonNull AppCompatImageView row1Icon, @NonNull View row2View,
                          @NonNull AppCompatTextView row1Text, @NonNull View row3View,
                          @NonNull AppCompatImageView row2Icon, @NonNull AppCompatTextView row2Text,
                          @NonNull View row4View, @NonNull AppCompatImageView row3Icon,
                          @NonNull AppCompatTextView row3Text, @NonNull View row5View,
                          @NonNull AppCompatImageView row4Icon, @NonNull AppCompatTextView row4Text,
                          @NonNull View row6View, @NonNull AppCompatImageView row5Icon,
                          @NonNull AppCompatTextView row5Text) {
    this.rootView = rootView;
    this.row1View = row1View;
    this.row1Icon = row1Icon;
    this.row2View = row2View;
    this.row1Text = row1Text;
    this.row3View = row3View;
    this.row2Icon = row2Icon;
    this.row2Text = row2Text;
    this.row4View = row4View;
    this.row3Icon = row3Icon;
    this.row3Text = row3Text;
    this.row5View = row5View;
    this.row4Icon = row4Icon;
    this.row4Text = row4Text;
    this.row6View = row6View;
    this.row5Icon = row5Icon;
    this.row5Text = row5Text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowsBinding bind(@NonNull View rootView) {
    int id;
    // Sixteen lookups follow the same pattern: store the id, search the root's descendants and
    // break on null. With row4Icon missing, for example, the eleven lookups before it succeed, id
    // holds R.id.row4Icon, and the four after it never run.
    missingId: {
      id = R.id.row1View;
      View row1View = ViewBindings.findChildViewById(rootView, id);
      if (row1View == null) {
        break missingId;
      }

      id = R.id.row1Icon;
      AppCompatImageView row1Icon = ViewBindings.findChildViewById(rootView, id);
      if (row1Icon == null) {
        break missingId;
      }

      id = R.id.row2View;
      View row2View = ViewBindings.findChildViewById(rootView, id);
      if (row2View == null) {
        break missingId;
      }

      id = R.id.row1Text;
      AppCompatTextView row1Text = ViewBindings.findChildViewById(rootView, id);
      if (row1Text == null) {
        break missingId;
      }

      id = R.id.row3View;
      View row3View = ViewBindings.findChildViewById(rootView, id);
      if (row3View == null) {
        break missingId;
      }

      id = R.id.row2Icon;
      AppCompatImageView row2Icon = ViewBindings.findChildViewById(rootView, id);
      if (row2Icon == null) {
        break missingId;
      }

      id = R.id.row2Text;
      AppCompatTextView row2Text = ViewBindings.findChildViewById(rootView, id);
      if (row2Text == null) {
        break missingId;
      }

      id = R.id.row4View;
      View row4View = ViewBindings.findChildViewById(rootView, id);
      if (row4View == null) {
        break missingId;
      }

      id = R.id.row3Icon;
      AppCompatImageView row3Icon = ViewBindings.findChildViewById(rootView, id);
      if (row3Icon == null) {
        break missingId;
      }

      id = R.id.row3Text;
      AppCompatTextView row3Text = ViewBindings.findChildViewById(rootView, id);
      if (row3Text == null) {
        break missingId;
      }

      id = R.id.row5View;
      View row5View = ViewBindings.findChildViewById(rootView, id);
      if (row5View == null) {
        break missingId;
      }

      id = R.id.row4Icon;
      AppCompatImageView row4Icon = ViewBindings.findChildViewById(rootView, id);
      if (row4Icon == null) {
        break missingId;
      }

      id = R.id.row4Text;
      AppCompatTextView row4Text = ViewBindings.findChildViewById(rootView, id);
      if (row4Text == null) {
        break missingId;
      }

      id = R.id.row6View;
      View row6View = ViewBindings.findChildViewById(rootView, id);
      if (row6View == null) {
        break missingId;
      }

      id = R.id.row5Icon;
      AppCompatImageView row5Icon = ViewBindings.findChildViewById(rootView, id);
      if (row5Icon == null) {
        break missingId;
      }

      id = R.id.row5Text;
      AppCompatTextView row5Text = ViewBindings.findChildViewById(rootView, id);
      if (row5Text == null) {
        break missingId;
      }

      // Casting assumes the root is a ConstraintLayout; another root type throws
      // ClassCastException here even though all sixteen children were found.
      return new ListRowsBinding((ConstraintLayout) rootView, row1View, row1Icon, row2View,
          row1Text, row3View, row2Icon, row2Text, row4View, row3Icon, row3Text, row5View, row4Icon,
          row4Text, row6View, row5Icon, row5Text);
    }
    // getResourceName turns the stored int id back into its full resource name, so the message
    // names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
