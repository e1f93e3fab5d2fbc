/*
 * Robolectric tests of the SDK host side. They cover PluginLoader installing a pending plugin jar,
 * FusionAdSDK asking for permissions through DelegateActivity, ADActivity started without a
 * delegate, and the SDK version number.
 */
package com.dralarix.zenridex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.dralarix.zenridex.activity.ADActivity;
import com.dralarix.zenridex.activity.DelegateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pendingUpdateReplacesTheRunningJarAndIsRemoved() throws Exception {
        // A pending update is a file with this exact name in the loader's cache directory.
        File update = new File(PluginLoader.getCacheDirectory(app), "funsionUpdate.jar");
        FileOutputStream out = new FileOutputStream(update);
        out.write(new byte[]{1, 2, 3});
        out.close();

        // Afterwards the pending file is gone and the running jar holds its bytes.
        PluginLoader.installPendingUpdate(app);
        assertFalse(update.exists());
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(PluginLoader.getRunningJarFile(app).toPath()));
    }

    @Test
    public void permissionRequestAsksOnlyForMissingOnesAndOpensSettingsOnDenial() {
        // Only this permission is granted, so the other two are missing.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        FusionAdSDK.requestPermissionIfNecessary(app);
        // The request goes through DelegateActivity, started from the application.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DelegateActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<DelegateActivity> controller = Robolectric.buildActivity(DelegateActivity.class, intent).setup();
        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        // Only the missing permissions are requested, in this order.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION},
                request.requestedPermissions);

        // Denying one of them shows a toast, opens this app's details screen in Settings and
        // finishes the delegate.
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        Intent settings = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets the app through a package: URI built from its package name.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void permissionRequestWithNothingMissingJustCloses() {
        // With all three granted, the delegate finishes without asking for anything.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void adScreenWithoutADelegateCloses() {
        // Started with no extras, ADActivity has no delegate and closes at once.
        ADActivity activity = Robolectric.buildActivity(ADActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(null, activity.delegate);
    }

    @Test
    public void sdkVersionIsThePluginVersionItNeeds() {
        // The exact value is pinned, so changing it fails this test.
        assertEquals(0x0b01, FusionAdSDK.getSdkVersion());
    }
}
