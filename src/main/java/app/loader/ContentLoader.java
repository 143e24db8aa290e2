/*
 * Holds a loader's id, its completion listener and three lifecycle flags. A new instance is not
 * started, not abandoned and reset.
 */
package app.loader;

import android.content.Context;

import util.ToStringHelper;

public final class ContentLoader<D> {
    public int loaderId;
    public OnLoadCompleteListener<D> listener;
    public boolean started = false;
    public boolean abandoned = false;
    public boolean reset = true;

    public ContentLoader(Context context) {
        context.getApplicationContext();
    }

    @Override // java.lang.Object
    public final String toString() {
        // ToStringHelper writes the object's description into this 64-character builder before the
        // id suffix is added.
        StringBuilder sb = new StringBuilder(64);
        ToStringHelper.appendTo(this, sb);
        return android.support.v4.media.b_2.i(sb.append(" id="), this.loaderId, "}");
    }

    public interface OnLoadCompleteListener<D> {
    }
}
