/*
 * A ListView adapter that shows one row per OldOrderListEntity order. getView inflates a row only
 * when no recycled view is passed in, and it keeps that row's OldGroupOrderListItem in the view
 * tag so later calls can reuse it. On every call it binds the order and the click listener again
 * with the current position. setOrders only replaces the list reference, so the rows refresh only
 * after notifyDataSetChanged.
 */
package com.velralio.android.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velralio.android.group.entity.OldOrderListEntity;

import java.util.ArrayList;

public class OldGrouponOrderListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<OldOrderListEntity> mOrders;
	private OnItemClickListener mItemClickListener;

	public OldGrouponOrderListAdapter(Context ctx) {
		mInflater = LayoutInflater.from(ctx);
	}

	public void setItemClick(OnItemClickListener listener) {
		mItemClickListener = listener;
	}

	public void setOrders(ArrayList<OldOrderListEntity> orders) {
		mOrders = orders;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView asks for no rows before setOrders has
		// supplied one.
		return mOrders == null ? 0 : mOrders.size();
	}

	@Override
	public OldOrderListEntity getItem(int position) {
		return mOrders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OldGroupOrderListItem item = null;
		if (convertView == null) {
			item = new OldGroupOrderListItem();
			convertView = mInflater.inflate(item.getItemLayoutResId(), parent, false);
			item.bindView(convertView);
			convertView.setTag(item);
		} else {
			item = (OldGroupOrderListItem) convertView.getTag();
		}
		item.bindData(getItem(position));
		item.bindItemClickListener(mItemClickListener, position);
		return convertView;
	}

	public interface OnItemClickListener {
		void itemClick(int position);
	}
}
