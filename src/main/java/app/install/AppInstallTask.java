/*
 * Runnable that initializes AppStartupInitializer with the unicornExtra value from
 * FeatureConstants, and only then passes the "AppInstall" tag to the tracker's handleError.
 */
package app.install;

import analytics.TrackerImpl;
import app.storage.FeatureConstants;
import app.track.AppStartupInitializer;

public final class AppInstallTask implements Runnable {

    @Override
    public final void run() {
        FeatureConstants constants = FeatureConstants.INSTANCE;

        AppStartupInitializer.INSTANCE.initialize(constants.getConstant().unicornExtra);
        TrackerImpl.Companion.getInstance().handleError("AppInstall");
    }
}
