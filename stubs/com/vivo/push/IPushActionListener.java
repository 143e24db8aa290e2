// Stand-in for the vivo push SDK's IPushActionListener (the SDK is not served by any registry).
package com.vivo.push;

public interface IPushActionListener {
    /** state 0 is success. */
    void onStateChanged(int state);
}
