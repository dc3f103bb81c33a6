/*
 * Dialog base that runs its setup hooks inside the constructor. The hooks run before any subclass
 * constructor body, so arguments a subclass constructor stores in fields are not yet set when the
 * hooks run.
 */
package com.velralio.android.group.dialogutil;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.velralio.android.group.R;

/**
 * 无标题的自定义布局Dialog。构造时加载布局，再依次调用 initView、initData、setListener，
 * 所以子类在这些方法里赋值的字段不要带初始值。
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int layoutId) {
        super(context, R.style.BaseDialog);
        setContentView(layoutId);
        initView();
        initData();
        setListener();
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setListener();

    protected View findViewByID(int id) {
        return findViewById(id);
    }
}
