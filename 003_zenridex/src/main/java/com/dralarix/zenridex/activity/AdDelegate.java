/*
 * Lifecycle hooks that ADActivity forwards to a plugin-provided implementation.
 */
package com.dralarix.zenridex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public interface AdDelegate {

    /**
     * 生命周期
     */
    void onBeforeCreate(Bundle savedInstanceState, Intent intent);

    void onAfterCreate(Bundle savedInstanceState, Intent intent);

    void onSaveInstanceState(Bundle outState);

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    /**
     * Return true to stop the default back handling.
     */
    boolean onBackPressed();

    /**
     * ADActivity calls this before onBeforeCreate.
     */
    void setActivity(Activity activity);
}
