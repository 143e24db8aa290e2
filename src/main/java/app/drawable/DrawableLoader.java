/*
 * Loads a drawable by resource id through appcompat's ResourceManagerInternal singleton, whose
 * restricted use is why the lint warning is suppressed.
 */
package app.drawable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;

@SuppressLint({"RestrictedAPI"})
public final class DrawableLoader {
    private DrawableLoader() {
    }

    public static Drawable loadDrawable(Context drawable, int i) {
        return ResourceManagerInternal.get().getDrawable(drawable, i);
    }
}
