package com.velralio.android.group.adapter.common;

/**
 * 多种类型Item布局
 */
public interface MultiItemType<T> {
    /**
     * 不同的ItemType数量
     */
    int getViewTypeCount();

    /**
     * 根据position和item返回的ItemType
     */
    int getItemViewType(int position, T item);

    /**
     * 获取布局id
     */
    int getLayoutId(int position, T item);
}
