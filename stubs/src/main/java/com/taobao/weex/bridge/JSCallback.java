/* Stand-in for the Weex SDK's callback into a page's JavaScript: only what the plugins call. */
package com.taobao.weex.bridge;

public interface JSCallback {
    /** Sends the data to JS; the callback is used up. */
    void invoke(Object data);

    /** Sends the data to JS; the callback stays usable. */
    void invokeAndKeepAlive(Object data);
}
