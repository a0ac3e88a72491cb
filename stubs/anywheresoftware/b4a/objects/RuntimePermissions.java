// Stand-in for the Basic4Android runtime, written for this app: Android's runtime permissions and the app's own folder.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.File;

public class RuntimePermissions {
    public static final String PERMISSION_RECORD_AUDIO = android.Manifest.permission.RECORD_AUDIO;
    public static final String PERMISSION_READ_PHONE_STATE = android.Manifest.permission.READ_PHONE_STATE;

    /** The app's folder on the external storage, which needs no permission; sub is a folder inside it. */
    public String GetSafeDirDefaultExternal(String sub) {
        File dir = BA.applicationContext.getExternalFilesDir(null);
        if (dir == null)
            dir = BA.applicationContext.getFilesDir();
        dir = new File(dir, sub);
        dir.mkdirs();
        return dir.getPath();
    }

    /**
     * Raises Activity_PermissionResult(permission, granted): at once (posted) when it is already granted,
     * else once the user has answered Android's request.
     */
    public void CheckAndRequest(final BA ba, final String permission) {
        if (BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            ba.raiseEventFromUI(null, "activity_permissionresult", permission, true);
            return;
        }
        Activity a = Common.activityOf(ba);
        a.requestPermissions(new String[] {permission}, 1);
    }
}
