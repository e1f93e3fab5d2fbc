/*
 * Asks at runtime for phone state, external storage write and fine location permissions,
 * requesting only those not already granted. On systems older than runtime permissions, or when
 * nothing is missing, the activity closes at once. If any requested permission is denied, it shows
 * a long toast and opens this app's system settings page. It always finishes after handling the
 * result.
 */
package com.dralarix.zenridex.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限请求
 */
public class DelegateActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Earlier platforms grant permissions at install time, so there is nothing to ask.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            //检查权限
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            // Two missing permissions give a two-element array, and the dialog covers only those.
            if (permissions.size() != 0) {
                String[] permission = new String[permissions.size()];
                permissions.toArray(permission);
                //请求权限
                requestPermissions(permission, 1024);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Must match the code passed to requestPermissions above.
        if (requestCode == 1024) {
            boolean granted = true;
            // A single denial marks the whole request as failed. An empty result array, as on a
            // cancelled request, leaves granted true and skips the prompt.
            for (int r : grantResults) {
                if (r == PackageManager.PERMISSION_DENIED) {
                    granted = false;
                    break;
                }
            }
            if (!granted) {
                //应用缺少必要的权限！请点击"权限"，打开所需要的权限。
                Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package:" URI scheme targets this app's details page.
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        }
        // Runs for every request code, granted or not.
        finish();
    }
}
