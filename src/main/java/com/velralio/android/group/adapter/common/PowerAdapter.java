/*
 * An abstract adapter that builds each row's BaseViewHolder for BasePowerAdapter. It takes the row
 * layout either from one fixed id or, position by position, from a MultiItemType.
 */
package com.velralio.android.group.adapter.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 普通的BaseAdapter封装<br>
 * 支持界面各种不同UI布局<br>
 */
public abstract class PowerAdapter<T> extends BasePowerAdapter<T, BaseViewHolder> {

    public PowerAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    public PowerAdapter(Context context, int itemLayoutId, List<T> datas) {
        super(context, itemLayoutId, datas);
    }

    /**
     * 构造实例
     *
     * @param context       上下文
     * @param datas         数据集合
     * @param multiItemType 多种类型布局
     */
    public PowerAdapter(Context context, List<T> datas, MultiItemType<T> multiItemType) {
        super(context, datas, multiItemType);
    }

    /**
     * 获取view
     */
    @Override
    public BaseViewHolder getAdapterHolder(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        // A MultiItemType, passed in through the third constructor, takes precedence over
        // mItemLayoutId. Its layout id is looked up with the item at this position, so mDatas must
        // contain that position. convertView is passed to BaseViewHolder.get so the row can be
        // reused.
        if (mMultiItemType != null) {
            holder = BaseViewHolder.get(mContext, convertView, parent, mMultiItemType.getLayoutId(position, mDatas.get(position)), position);
        } else {
            holder = BaseViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
        }
        return holder;
    }
}
