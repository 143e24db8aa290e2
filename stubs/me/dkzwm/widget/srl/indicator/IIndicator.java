// Stand-in for SmoothRefreshLayout's IIndicator (the library is not served by any registry):
// the pull state a refresh header is given.
package me.dkzwm.widget.srl.indicator;

/**
 * The library's IIndicator has many more pull-state getters than this one.
 */
public interface IIndicator {
    /** How far the content is pulled, in pixels. */
    int getCurrentPos();
}
