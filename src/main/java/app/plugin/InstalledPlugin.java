/*
 * Exposes the installed state inherited from WxApiManager as isInstalled.
 */
package app.plugin;

import app.wxapi.WxApiManager;

public final class InstalledPlugin extends WxApiManager {

    public final boolean isInstalled() {
        return this.getInstalled();
    }
}
