/* Stand-in for the uni-app runtime's application hook (served by no registry): the host calls it when the app is created. */
package io.dcloud.weex;

import android.app.Application;

public interface AppHookProxy {
    void onCreate(Application application);
}
