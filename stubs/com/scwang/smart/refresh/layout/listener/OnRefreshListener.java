// Stand-in for SmartRefreshLayout (served only built on android.support): called when a pull down asks to refresh.
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface OnRefreshListener {
    /**
     * Takes SmartRefreshLayout here; the library's listener takes the RefreshLayout interface.
     */
    void onRefresh(SmartRefreshLayout refreshLayout);
}
