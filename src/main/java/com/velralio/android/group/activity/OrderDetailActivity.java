package com.velralio.android.group.activity;

import com.velralio.android.group.base.PluginBaseActivity;

// TODO: the screen comes with its job's issue.
public class OrderDetailActivity extends PluginBaseActivity {
    @Override
    protected void initContentView() {
    }
}
