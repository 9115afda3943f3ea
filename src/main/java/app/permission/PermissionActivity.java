/*
 * Requests external storage access through static helpers that share one remembered Activity.
 * checkPermissions stores the activity, returns true when read access is already granted, and
 * otherwise starts a request and returns false. The result callback asks again while the system
 * still offers a rationale. checkPermissions must run before requiredPermissions or
 * requestPermissions is called on its own, because both read the stored activity.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;

import android.content.pm.PackageManager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionActivity extends AppCompatActivity {
    /**
     * Set only by checkPermissions; because it is static, it lasts between calls and is shared by
     * every instance.
     */
    public static Activity activity;

    /**
     * Only read access is checked; when it is missing, write is requested with it.
     */
    public static List<String> requiredPermissions() {
        ArrayList<String> arrayList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            arrayList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            arrayList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return arrayList;
    }

    public static boolean checkPermissions(Activity activity) {
        PermissionActivity.activity = activity;
        if (requiredPermissions().size() == 0) {
            return true;
        }
        // False means a request has been started, not that access was refused; the answer comes
        // later through the activity's permission-result callback.
        requestPermissions();
        return false;
    }

    public static void requestPermissions() {
        List<String> requiredPermissions = requiredPermissions();
        if (requiredPermissions.size() > 0) {
            // Request code 0 is fixed, and onRequestPermissionsResult does not check it.
            ActivityCompat.requestPermissions(activity, requiredPermissions.toArray(new String[requiredPermissions.size()]), 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int index = 0;
        // Asks again as soon as read storage comes back denied, unless
        // the user chose not to be asked again; otherwise returns after scanning all entries.
        while (true) {
            if (index < permissions.length) {
                // Only READ_EXTERNAL_STORAGE is examined. For example, permissions {READ, WRITE}
                // with results {DENIED, GRANTED} stop at index 0 and never look at WRITE.
                if ((permissions[index].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) && grantResults[index] == PackageManager.PERMISSION_DENIED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[index])) {
                        requestPermissions();
                    }
                    return;
                }
                index++;
            } else {
                return;
            }
        }
    }
}
