// Stand-in for SmartRefreshLayout (served only built on android.support, which the AndroidX app lacks): a frame
// around a scrolling content that asks to refresh when pulled down at its top and to load more when pulled up at its
// end, until finishRefresh()/finishLoadMore(); setNoMoreData(true) stops the loading of more.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout {
    private static final float DRAG_RATE = 0.5f;
    private final int touchSlop;
    private final float triggerDistance;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private float downY;
    /** +1 while pulled down at the top, -1 while pulled up at the end, 0 otherwise. */
    private int dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        return this;
    }

    /** Shows the layout refreshing without asking the listener (the caller loads by itself). */
    public boolean autoRefreshAnimationOnly() {
        if (refreshing || loading) return false;
        refreshing = true;
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        resetContent();
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        resetContent();
        return this;
    }

    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void resetContent() {
        View content = content();
        if (content != null) content.setTranslationY(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!track(ev) && ev.getActionMasked() != MotionEvent.ACTION_DOWN) return super.onTouchEvent(ev);
        View content = content();
        float offset = (ev.getY() - downY) * DRAG_RATE;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(dragging > 0 ? Math.max(0, offset) : Math.min(0, offset));
                break;
            case MotionEvent.ACTION_UP:
                boolean pulledDown = dragging > 0 && offset >= triggerDistance;
                boolean pulledUp = dragging < 0 && -offset >= triggerDistance;
                dragging = 0;
                resetContent();
                if (pulledDown) {
                    refreshing = true;
                    if (onRefreshListener != null) onRefreshListener.onRefresh(this);
                } else if (pulledUp) {
                    loading = true;
                    if (onLoadMoreListener != null) onLoadMoreListener.onLoadMore(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                resetContent();
                break;
            default:
        }
        return content() != null;
    }

    /** Follows a gesture: whether it is pulling the content down at its top or up at its end. */
    private boolean track(MotionEvent ev) {
        View content = content();
        if (content == null || refreshing || loading) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging != 0) break;
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !content.canScrollVertically(-1)) {
                    dragging = 1;
                } else if (dy < -touchSlop && !content.canScrollVertically(1) && !noMoreData) {
                    dragging = -1;
                }
                break;
            default:
        }
        return dragging != 0;
    }
}
