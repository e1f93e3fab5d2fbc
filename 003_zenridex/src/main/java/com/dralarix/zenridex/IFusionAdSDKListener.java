package com.dralarix.zenridex;

/**
 * Callback passed to the plugin's init to report success or failure.
 */
public interface IFusionAdSDKListener {
  void onSdkInitSuccess();
  void onSdkInitFail();
}
