// Stand-in for xiaofeng FlowLayoutManager (not served): only the members the app calls.
package com.xiaofeng.flowlayoutmanager;

public enum Alignment {
    LEFT
}
