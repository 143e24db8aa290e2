/*
 * Wraps a view tree whose root is itself a SkyStateThemeButton; there are no children to look up.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import li.etc.skywidget.button.SkyStateThemeButton;

public final class ThemeButtonBinding implements ViewBinding {
  @NonNull
  public final SkyStateThemeButton rootView;

  private ThemeButtonBinding(@NonNull SkyStateThemeButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkyStateThemeButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeButtonBinding bind(@NonNull View rootView) {
    // No id check happens; a root of any other type fails with ClassCastException.
    return new ThemeButtonBinding((SkyStateThemeButton) rootView);
  }
}
