/*
 * Baidu location listener whose callback does nothing with each location delivered; only a TAG
 * constant is declared.
 */
package com.velralio.android.group.interfaces;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class RequestLocationListener implements BDLocationListener
{

    public static final String TAG = "RequestLocationListener";

    @Override
    public void onReceiveLocation(BDLocation bdLocation)
    {
    }
}
