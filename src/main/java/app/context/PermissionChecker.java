/*
 * Checks whether this app may use a permission by combining the runtime permission check with an
 * app-op check. It returns 0 when both pass, -1 when the permission is not held or no package name
 * can be found, and -2 when the app op is not in mode 0.
 */
package app.context;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.Process;

import callbacks.PermissionUtils;
import util.PackageNames;

public final class PermissionChecker {

    public static int checkPermissionOp(Context context, String str) {
        int i;
        int mode;
        String str2;
        String[] packagesForUid;
        String opName;
        int myPid = Process.myPid();
        int myUid = Process.myUid();
        String packageName = context.getPackageName();
        // A result of -1 from checkPermission is PackageManager.PERMISSION_DENIED, which ends the
        // check with -1.
        if (context.checkPermission(str, myPid, myUid) != -1) {
            if (Build.VERSION.SDK_INT >= 23) {
                opName = PermissionUtils.OpLookup.toOpName(str);
            } else {
                opName = null;
            }
            // Below API 23, or when the permission maps to no op, only the runtime permission
            // decides, so 0 is returned.
            if (opName == null) {
                return 0;
            }
            if (packageName == null) {
                // Without a package name on the context, the first package registered for this uid
                // is used; if there is none, the result is -1.
                packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
                if (packagesForUid == null || packagesForUid.length <= 0) {
                    return -1;
                }
                str2 = packagesForUid[0];
            } else {
                str2 = packageName;
            }
            int myUid2 = Process.myUid();
            String packageName2 = context.getPackageName();
            if (myUid2 == myUid && PackageNames.isSamePackage(packageName2, str2)) {
                i = 1;
            } else {
                i = 0;
            }
            if (i != 0) {
                // From API 29, the op is noted first for the binder calling uid and then, only if
                // that returned 0, again for this uid with the context's op package name. The
                // second result becomes the final mode.
                if (Build.VERSION.SDK_INT >= 29) {
                    AppOpsManager appOpsManager = PermissionUtils.AppOps.getAppOpsManager(context);
                    mode = PermissionUtils.AppOps.noteOp(appOpsManager, opName, Binder.getCallingUid(), str2);
                    if (mode == 0) {
                        mode = PermissionUtils.AppOps.noteOp(appOpsManager, opName, myUid, PermissionUtils.AppOps.getOpPackageName(context));
                    }
                } else {
                    mode = PermissionUtils.checkOp(context, opName, str2);
                }
            } else {
                mode = PermissionUtils.checkOp(context, opName, str2);
            }
            // Any mode other than 0 (AppOpsManager.MODE_ALLOWED) is reported as -2.
            if (mode != 0) {
                return -2;
            }
            return 0;
        } else {
            return -1;
        }
    }

    private PermissionChecker() {
    }
}
