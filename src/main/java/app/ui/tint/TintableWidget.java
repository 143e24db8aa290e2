package app.ui.tint;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/**
 * Read-only view of a widget's background, stroke, icon and text styling.
 */
public interface TintableWidget {
    Drawable getBackgroundDrawable();
    ColorStateList getBackgroundTint();
    float getCornerRadius();
    int getStrokeAlpha();
    ColorStateList getIconTint();
    ColorStateList getStrokeTint();
    ColorStateList getTextTint();
    float getStrokeWidth();
}
