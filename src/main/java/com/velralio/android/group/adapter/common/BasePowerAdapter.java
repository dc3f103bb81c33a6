/*
 * Generic list adapter over a List<T>. getView asks the subclass for a holder for the position,
 * lets convert bind the item to it, and returns the holder's row view. An optional MultiItemType
 * supplies the view-type count and each position's type; without one there is a single type 0.
 */
package com.velralio.android.group.adapter.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter封装：子类给出holder（getAdapterHolder），在convert里把一条数据绑定到holder上
 */
public abstract class BasePowerAdapter<T, H extends BaseViewHolder> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected int mItemLayoutId;
    protected MultiItemType<T> mMultiItemType;

    public BasePowerAdapter(Context context, int itemLayoutId) {
        this(context, itemLayoutId, null);
    }

    public BasePowerAdapter(Context context, int itemLayoutId, List<T> datas) {
        mContext = context;
        mItemLayoutId = itemLayoutId;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing. A non-null
        // list is kept by reference, so changes to it show after notifyDataSetChanged.
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    /**
     * This constructor leaves mItemLayoutId at 0.
     */
    public BasePowerAdapter(Context context, List<T> datas, MultiItemType<T> multiItemType) {
        mContext = context;
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mMultiItemType = multiItemType;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return mMultiItemType != null ? mMultiItemType.getViewTypeCount() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return mMultiItemType != null ? mMultiItemType.getItemViewType(position, mDatas.get(position)) : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder = getAdapterHolder(position, convertView, parent);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract H getAdapterHolder(int position, View convertView, ViewGroup parent);

    /**
     * 把item绑定到holder的视图上
     */
    protected abstract void convert(H holder, T item);
}
