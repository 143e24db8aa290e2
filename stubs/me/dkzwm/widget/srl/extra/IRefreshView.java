// Stand-in for SmoothRefreshLayout's IRefreshView (the library is not served by any registry):
// a refresh header, with the callbacks the app's header implements.
package me.dkzwm.widget.srl.extra;

import android.view.View;

import me.dkzwm.widget.srl.indicator.IIndicator;

public interface IRefreshView<I extends IIndicator> {
    int getType();

    int getStyle();

    int getCustomHeight();

    View getView();

    void onRefreshBegin();

    void onRefreshFinish();

    void onRefreshComplete();

    void onRefreshReset();

    void onRefreshIdle();

    void resetTranslation();

    void applyState(I status);
}
