/* Stand-in for the Weex SDK's description of a component on a page; the plugins only hand it on. */
package com.taobao.weex.ui.action;

public class BasicComponentData {
}
