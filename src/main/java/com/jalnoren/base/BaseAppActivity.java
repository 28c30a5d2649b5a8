/*
 * Subclasses return the root view from initContentView, and it is set before any hook runs.
 * initData and initView are optional no-op hooks, while initListener must be implemented.
 */
package com.jalnoren.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * 页面基类：设置内容视图后依次调用 initData、initView、initListener
 */
public abstract class BaseAppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initContentView());
        initData();
        initView();
        initListener();
    }

    protected abstract View initContentView();

    protected void initData() {
    }

    protected void initView() {
    }

    protected abstract void initListener();
}
