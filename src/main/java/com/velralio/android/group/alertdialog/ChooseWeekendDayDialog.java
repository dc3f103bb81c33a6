/*
 * Modal list dialog that offers the day strings from the weekendday array resource. The caller
 * attaches an item-click listener and turns the clicked position into text with getData.
 */
package com.velralio.android.group.alertdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velralio.android.group.R;

public class ChooseWeekendDayDialog extends Dialog {
	private Context context;
	private ListView mDayListView;
	String[] mDays;
	public ChooseWeekendDayDialog(Context context) {
		super(context);
		this.context = context;
		mDays =context.getResources().getStringArray(R.array.weekendday);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(false);
		// Neither back nor outside touches close it, so only a dismiss call from code does.
		setCancelable(false);
		setContentView(R.layout.dialog_weekend_list);
		
		mDayListView = (ListView) findViewById(R.id.weekend_list);
		initData();
	}
	private void initData(){
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,mDays);
		mDayListView.setAdapter(adapter);
	}
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
		mDayListView.setOnItemClickListener(listener);
	}
	/**
	 * Positions outside the array throw ArrayIndexOutOfBoundsException.
	 */
	public String getData(int position){
		return mDays[position];
	}
}
