/*
 * Callback receiving a selection as an integer code plus any number of values.
 */
package com.velralio.android.group.interfaces;

public interface IValueSelectorListener
{
    void onValueSelected(int code,Object... values);
}
