// Stand-in for SmartRefreshLayout (served only built on android.support): called when a pull up asks for more.
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface OnLoadMoreListener {
    /**
     * Takes SmartRefreshLayout here; the library's listener takes the RefreshLayout interface.
     */
    void onLoadMore(SmartRefreshLayout refreshLayout);
}
