/*
 * Callback that decides, one object at a time, whether it is accepted.
 */
package com.velralio.android.group.interfaces;

public interface CollectionFilter
{
    boolean accept(Object item);
}
