/*
 * FrameLayout that stacks a progress bar, a retry text and an empty text, plus a success view once
 * created. For each state it shows one of them and hides the rest. loadData runs the subclass's
 * getNetData on a new thread and maps the result to a state. It then posts the switch to the main
 * looper, where showState sets visibilities. The first load starts from the constructor.
 */
package com.quadavan.app.zht.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Collection;

/**
 * 带加载状态的页面：加载中、加载失败(点击重试)、暂无数据、加载成功四种状态。
 * getNetData在子线程执行，返回null为失败，返回空集合为无数据，其余为成功，
 * 成功后显示createSuccessView返回的View
 */
public abstract class LoaderPager extends FrameLayout {
    private static final int STATE_LOADING = 0;
    private static final int STATE_ERROR = 1;
    private static final int STATE_EMPTY = 2;
    private static final int STATE_SUCCESS = 3;

    /**
     * Bound to the main looper, so the result is applied on the UI thread although getNetData runs
     * on another thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private View mLoadingView;
    private View mErrorView;
    private View mEmptyView;
    private View mSuccessView;
    /**
     * Set when a load starts and cleared only in the posted runnable. While it is true, further
     * loadData calls, such as repeated retry taps, return at once.
     */
    private boolean mIsLoading;

    public LoaderPager(Context context) {
        super(context);
        mLoadingView = new ProgressBar(context);
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView errorView = new TextView(context);
        errorView.setText("加载失败，点击重试");
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry goes through the same guarded path as the first load.
                loadData();
            }
        });
        mErrorView = errorView;
        addView(mErrorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView emptyView = new TextView(context);
        emptyView.setText("暂无数据");
        mEmptyView = emptyView;
        addView(mEmptyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        loadData();
    }

    /**
     * 请求数据，在子线程执行
     */
    public abstract Object getNetData();

    /**
     * 加载成功时显示的View，在主线程创建一次
     */
    public abstract View createSuccessView();

    public void loadData() {
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        showState(STATE_LOADING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object data = getNetData();
                final int state;
                // Any object that is not null and not an empty Collection counts as success,
                // including a String or an empty array. Example: new ArrayList<>() gives
                // STATE_EMPTY.
                if (data == null) {
                    state = STATE_ERROR;
                } else if (data instanceof Collection && ((Collection) data).isEmpty()) {
                    state = STATE_EMPTY;
                } else {
                    state = STATE_SUCCESS;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mIsLoading = false;
                        showState(state);
                    }
                });
            }
        }).start();
    }

    private void showState(int state) {
        // Created lazily on the first success and kept for later successes. It is added last, so
        // it sits above the other children. If createSuccessView returns null, a success leaves
        // every child hidden.
        if (state == STATE_SUCCESS && mSuccessView == null) {
            mSuccessView = createSuccessView();
            if (mSuccessView != null) {
                addView(mSuccessView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        mLoadingView.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        mErrorView.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
        mEmptyView.setVisibility(state == STATE_EMPTY ? VISIBLE : GONE);
        if (mSuccessView != null) {
            mSuccessView.setVisibility(state == STATE_SUCCESS ? VISIBLE : GONE);
        }
    }
}
