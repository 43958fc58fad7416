/*
 * Checks whether an activity may read external storage and, when it may not, starts the system
 * request for that permission.
 */
package Utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionPage {

    /**
     * The activity's permission-result callback receives this code with the answer to this
     * request.
     */
    private static final int READ_PERMISSION_REQUEST_CODE = 101;

    /**
     * True when READ_EXTERNAL_STORAGE is granted; otherwise asks for it and returns false.
     */
    public static boolean readPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request is answered later through that callback, so false here means not granted
        // yet, not refused.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_PERMISSION_REQUEST_CODE);
        return false;
    }
}
