/*
 * Contract for a news component that can be destroyed or reloaded.
 */
package com.dralarix.newssdk.news;

public interface News {
    void destroy();

    void reload();

}
