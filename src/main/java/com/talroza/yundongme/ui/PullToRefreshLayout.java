/*
 * Container that lays out a header, a scrollable view and a footer in one column, shifted by the
 * current pull distance, and turns vertical drags at the ends of the scrollable view into refresh
 * or load requests. dispatchTouchEvent updates pullDownY or pullUpY and the state, and onLayout
 * moves the children by those distances. startRefresh and startLoadMore call the listener, which
 * must later call finishRefresh or finishLoadMore. Those show the result, then hideTask resets
 * everything after HIDE_DELAY.
 */
package com.talroza.yundongme.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talroza.yundongme.R;
import com.talroza.yundongme.listener.MyPullListener;
import com.talroza.yundongme.utils.Pullable;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 下拉刷新、上拉加载的容器。子 View 依次为：头部（refresh_head）、实现 Pullable 的列表、尾部（load_more）。
 * 列表在顶部时下拉超过头部高度并松开即刷新，在底部时上拉超过尾部高度并松开即加载。
 */
public class PullToRefreshLayout extends RelativeLayout {

    /**
     * INIT covers idle or pulled-short states, RELEASE_TO_* means pulled past the header or footer
     * height, REFRESHING and LOADING last while the listener works, and DONE lasts while the
     * result shows.
     */
    public static final int INIT = 0;
    public static final int RELEASE_TO_REFRESH = 1;
    public static final int REFRESHING = 2;
    public static final int RELEASE_TO_LOAD = 3;
    public static final int LOADING = 4;
    public static final int DONE = 5;

    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    // 手指移动距离与拉动距离之比
    private static final float PULL_RATIO = 2;
    // 刷新或加载结果显示多久后收起
    private static final int HIDE_DELAY = 1000;

    private int state = INIT;
    private MyPullListener listener;

    private View headView;
    private View pullableView;
    private View footView;
    private TextView refreshStateText;
    private TextView loadStateText;
    private ImageView refreshGif;
    private ImageView loadGif;

    /**
     * Pull distances in pixels: pullDownY shifts the column down to reveal the header, and pullUpY
     * shifts it up to reveal the footer.
     */
    private float pullDownY;
    private float pullUpY;
    private float lastY;

    /**
     * Clears both distances and the state and requests a layout that hides the header and footer;
     * it is posted after a result and also run directly when a short drag is released.
     */
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            pullDownY = 0;
            pullUpY = 0;
            changeState(INIT);
            requestLayout();
        }
    };

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are taken by index, so the layout XML must list them in this order, and the
        // middle child must implement Pullable for the cast in dispatchTouchEvent.
        headView = getChildAt(0);
        pullableView = getChildAt(1);
        footView = getChildAt(2);
        refreshStateText = (TextView) headView.findViewById(R.id.refresh_state_text);
        refreshGif = (ImageView) headView.findViewById(R.id.refresh_gif);
        loadStateText = (TextView) footView.findViewById(R.id.load_state_text);
        loadGif = (ImageView) footView.findViewById(R.id.load_gif);
        changeState(INIT);
    }

    public void setOnPullListener(MyPullListener listener) {
        this.listener = listener;
    }

    public View getPullableView() {
        return pullableView;
    }

    public void setGifRefreshView(GifDrawable drawable) {
        refreshGif.setImageDrawable(drawable);
    }

    public void setGifLoadmoreView(GifDrawable drawable) {
        loadGif.setImageDrawable(drawable);
    }

    private void changeState(int to) {
        state = to;
        switch (state) {
            case INIT:
                refreshStateText.setText(R.string.pull_to_refresh);
                loadStateText.setText(R.string.pullup_to_load);
                break;
            case RELEASE_TO_REFRESH:
                refreshStateText.setText(R.string.release_to_refresh);
                break;
            case REFRESHING:
                refreshStateText.setText(R.string.refreshing);
                break;
            case RELEASE_TO_LOAD:
                loadStateText.setText(R.string.release_to_load);
                break;
            case LOADING:
                loadStateText.setText(R.string.loading);
                break;
        }
        refreshGif.setVisibility(state == REFRESHING ? VISIBLE : GONE);
        loadGif.setVisibility(state == LOADING ? VISIBLE : GONE);
    }

    private int headHeight() {
        // Reads the declared layout height, not the measured one, so the header needs a fixed
        // pixel height; WRAP_CONTENT or MATCH_PARENT would give a negative threshold.
        return headView.getLayoutParams().height;
    }

    private int footHeight() {
        return footView.getLayoutParams().height;
    }

    private void startRefresh() {
        // Cancels a pending hideTask from an earlier result so it cannot reset this new refresh
        // partway through.
        removeCallbacks(hideTask);
        pullDownY = headHeight();
        changeState(REFRESHING);
        requestLayout();
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        removeCallbacks(hideTask);
        pullUpY = footHeight();
        changeState(LOADING);
        requestLayout();
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    /**
     * 不经手势，直接开始一次刷新
     */
    public void autoRefresh() {
        startRefresh();
    }

    /**
     * 刷新结束：显示结果（SUCCEED 或 FAIL），稍后收起头部
     */
    public void finishRefresh(int result) {
        // changeState(DONE) sets no text and hides both gifs, so the result text is set right
        // after it; DONE also blocks drags until hideTask runs.
        changeState(DONE);
        refreshStateText.setText(result == SUCCEED ? R.string.refresh_succeed : R.string.refresh_fail);
        postDelayed(hideTask, HIDE_DELAY);
    }

    /**
     * 加载结束：显示结果（SUCCEED 或 FAIL），稍后收起尾部
     */
    public void finishLoadMore(int result) {
        changeState(DONE);
        loadStateText.setText(result == SUCCEED ? R.string.load_succeed : R.string.load_fail);
        postDelayed(hideTask, HIDE_DELAY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Read before the event is handled, so the release that ends a pull still counts as
        // pulled.
        boolean pulled = pullDownY > 0 || pullUpY > 0;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // PULL_RATIO 2 halves the finger travel, so a 100 px drag moves the column 50 px;
                // a positive dy means the finger moved down.
                float dy = (ev.getY() - lastY) / PULL_RATIO;
                lastY = ev.getY();
                Pullable pullable = (Pullable) pullableView;
                // While the layout is busy or showing a result, moves leave the distances
                // unchanged, though lastY still follows the finger.
                if (state == REFRESHING || state == LOADING || state == DONE) {
                    break;
                }
                // A pull down starts only at the list top with a downward move, then follows the
                // finger either way until it returns to 0; it cannot start while a pull up is
                // open.
                if (pullUpY == 0 && (pullDownY > 0 || dy > 0 && pullable.canPullDown())) {
                    pullDownY = Math.max(0, pullDownY + dy);
                    // With a 60 px header, a pull of 40 stays INIT and a pull of 60 or more gives
                    // RELEASE_TO_REFRESH, which the release turns into a refresh.
                    changeState(pullDownY >= headHeight() ? RELEASE_TO_REFRESH : INIT);
                } else if (pullDownY == 0 && (pullUpY > 0 || dy < 0 && pullable.canPullUp())) {
                    pullUpY = Math.max(0, pullUpY - dy);
                    changeState(pullUpY >= footHeight() ? RELEASE_TO_LOAD : INIT);
                }
                pulled = pulled || pullDownY > 0 || pullUpY > 0;
                requestLayout();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RELEASE_TO_REFRESH) {
                    startRefresh();
                } else if (state == RELEASE_TO_LOAD) {
                    startLoadMore();
                } else if (state == INIT) {
                    // A short pull is released by snapping straight back through hideTask.
                    hideTask.run();
                }
                break;
        }
        // ACTION_DOWN always reaches the child unchanged, so it sees the gesture begin; later
        // events of a pulled gesture reach it as ACTION_CANCEL.
        if (pulled && ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            // 拉动时列表不滚动、不响应点击
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only the vertical offset is managed: pullDownY 80 with pullUpY 0 puts the list top at
        // 80, the header in the space above it, and the footer directly below the list.
        int top = (int) (pullDownY - pullUpY);
        int bottom = top + pullableView.getMeasuredHeight();
        headView.layout(0, top - headView.getMeasuredHeight(), headView.getMeasuredWidth(), top);
        pullableView.layout(0, top, pullableView.getMeasuredWidth(), bottom);
        footView.layout(0, bottom, footView.getMeasuredWidth(), bottom + footView.getMeasuredHeight());
    }
}
