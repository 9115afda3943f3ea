/*
 * Drives the storage-permission flow of PermissionActivity under Robolectric, recording each
 * request through the shadow activity so that a repeated prompt shows up as a new request object.
 * Read access is the deciding permission. The results cover a read denial with and without a
 * rationale, a write-only denial, and the check after read is granted.
 */
package app.permission;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    @Test
    public void asksForStorageUntilReadIsGranted() {
        PermissionActivity a = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(a);
        // No permission is granted yet, so the check fails and issues the first request for both
        // storage permissions.
        assertFalse(PermissionActivity.checkPermissions(a));
        ShadowActivity.PermissionsRequest first = shadow.getLastRequestedPermission();
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, first.requestedPermissions);

        String[] asked = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
        // a denial with "don't ask again" is final
        a.onRequestPermissionsResult(0, asked, new int[]{-1, 0});
        // The same object means no new request was issued; without a rationale flag the read
        // denial is treated as permanent.
        assertSame(first, shadow.getLastRequestedPermission());
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, true);
        a.onRequestPermissionsResult(0, asked, new int[]{-1, 0});
        ShadowActivity.PermissionsRequest again = shadow.getLastRequestedPermission();
        assertNotSame(first, again);
        assertArrayEquals(asked, again.requestedPermissions);

        // only a denied read asks again
        a.onRequestPermissionsResult(0, asked, new int[]{0, -1});
        assertSame(again, shadow.getLastRequestedPermission());
        shadowOf(a.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        // write is not needed once read is granted
        assertTrue(PermissionActivity.checkPermissions(a));
        assertSame(again, shadow.getLastRequestedPermission());
    }
}
