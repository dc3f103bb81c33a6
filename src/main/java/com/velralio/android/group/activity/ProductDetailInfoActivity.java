/*
 * Promotion detail web page whose close action first stops a named plugin service in this package,
 * then finishes.
 */
package com.velralio.android.group.activity;

import android.content.ComponentName;
import android.content.Intent;

/**
 * 促销详情
 * 
 */
public class ProductDetailInfoActivity extends GroupOnWebViewActivity {

    @Override
    protected void finishActivity() {
            // The intent names the service explicitly by package and class, so stopService reaches
            // it.
            Intent i = new Intent();
            ComponentName cn = new ComponentName(getPackageName(),
                    "com.velralio.mobile.plugin.baseservice_0");
            i.setComponent(cn);
            stopService(i);
            finish();
    }

}
