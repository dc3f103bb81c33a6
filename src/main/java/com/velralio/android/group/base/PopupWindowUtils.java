/*
 * Static helpers that show a full-screen, focusable PopupWindow containing a single-choice
 * ListView backed by the caller's adapter. Each helper reports the chosen row to an
 * IValueSelectorListener together with the caller's id. Tapping a row, tapping the close icon, or
 * tapping the blank area around the list dismisses the window. The first helper hides its confirm
 * and cancel buttons and treats -1 as no preselection. The two auto-select helpers instead check
 * row 0 whenever defaultSelection is negative.
 */
package com.velralio.android.group.base;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velralio.android.group.R;
import com.velralio.android.group.interfaces.IValueSelectorListener;

/**
 * 
 * PopupWindow封装
 */
public class PopupWindowUtils {
	public static final int[] FILTERPRICE_RANGE = new int[] { 0, 150, 300, 500,
			0 };

	/**
	 * 弹出单一值
	 * 
	 * @param activity
	 * @param id
	 * @param title
	 * @param adapter
	 * @param defaultSelection
	 * @param listener
	 */
	public final static void popupValueSingleCheckList(final Activity activity,
			final int id, CharSequence title, BaseAdapter adapter,
			int defaultSelection, final IValueSelectorListener listener) {
		View popView = LayoutInflater.from(activity).inflate(
				R.layout.popup_multicheck_list, null);
		// Passing true makes the window focusable. MATCH_PARENT covers the whole screen, so taps
		// outside the list reach the blank-area handler.
		final PopupWindow window = new PopupWindow(popView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popView.findViewById(R.id.bottom_popup_cancel).setVisibility(View.GONE);
		popView.findViewById(R.id.bottom_popup_confirm).setVisibility(View.GONE);

		window.setAnimationStyle(R.style.popoutwindow_animation);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		if (title != null) {
			TextView titleTextView = (TextView) popView
					.findViewById(R.id.bottom_popup_title);
			titleTextView.setText(title);
		}

		final ListView list = (ListView) popView
				.findViewById(R.id.popup_multicheck_list);
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setAdapter(adapter);
		// Only -1 skips preselection here, whereas the auto-select helpers map any negative value
		// to row 0.
		if (defaultSelection != -1) {
			list.setItemChecked(defaultSelection, true);
			list.setSelection(defaultSelection);
		}

		popView.findViewById(R.id.bottom_popup_confirm).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						window.dismiss();
						if (listener != null) {
							// Reports whichever row single-choice mode currently has checked.
							listener.onValueSelected(id,
									list.getCheckedItemPosition());
						}
					}
				});

		list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long itemId) {
				window.dismiss();
				if (listener != null) {
					// Dismisses the window first, then reports the tapped position directly.
					listener.onValueSelected(id, position);
				}
			}
		});

		popView.findViewById(R.id.bottom_popup_cancel).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						window.dismiss();
					}
				});

		popView.findViewById(R.id.popup_multicheck_close).setVisibility(
				View.VISIBLE);
		popView.findViewById(R.id.popup_multicheck_close).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						window.dismiss();
					}
				});

		// 点击空白区域，PopupWindow窗口退出。
		popView.findViewById(R.id.popup_multicheck_list_window)
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						window.dismiss();
					}
				});

		// Shown centred over the activity's decor view, after all listeners are attached.
		window.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0,
				0);
	}

	public final static void popupValueSingleCheckListAutoSelect(
			final Activity activity, final int id, CharSequence title,
			BaseAdapter adapter, int defaultSelection,
			final IValueSelectorListener listener) {
		View popView = LayoutInflater.from(activity).inflate(
				R.layout.popup_multicheck_list_auto_select, null);
		final PopupWindow window = new PopupWindow(popView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);

		window.setAnimationStyle(R.style.popoutwindow_animation);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		if (title != null) {
			TextView titleTextView = (TextView) popView
					.findViewById(R.id.bottom_popup_title);
			titleTextView.setText(title);
		}
		final ListView list = (ListView) popView
				.findViewById(R.id.popup_multicheck_list);
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setAdapter(adapter);
		// A negative default falls back to row 0, so a row is always checked before the user taps.
		if (defaultSelection > -1) {
			list.setItemChecked(defaultSelection, true);
			list.setSelection(defaultSelection);
		} else {
			list.setItemChecked(0, true);
			list.setSelection(0);
		}

		// All the wiring below runs in this same call, so the listeners are in place before any
		// tap is handled.
		window.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0,
				0);

		list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long itemId) {
				window.dismiss();
				if (listener != null) {
					// In single-choice mode, ListView updates the checked row to the tapped one
					// before calling this listener, so the tapped position is what gets reported.
					listener.onValueSelected(id, list.getCheckedItemPosition());
				}
			}
		});

		// This layout uses its own close icon id, which is made visible and set to dismiss the
		// window.
		ImageView imageView = (ImageView) popView
				.findViewById(R.id.bottom_popup_auto_select_close);
		imageView.setVisibility(View.VISIBLE);
		imageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});

		// 点击空白区域，PopupWindow窗口退出。
		popView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
	}

	/**
	 * Same flow as popupValueSingleCheckListAutoSelect, but inflates the withtips layout and
	 * dismisses through popup_multicheck_close.
	 */
	public final static void popupValueSingleCheckListAutoSelectWithTips(
			final Activity activity, final int id, CharSequence title,
			BaseAdapter adapter, int defaultSelection,
			final IValueSelectorListener listener) {
		View popView = LayoutInflater.from(activity).inflate(
				R.layout.popup_multicheck_list_auto_select_withtips, null);
		final PopupWindow window = new PopupWindow(popView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);

		window.setAnimationStyle(R.style.popoutwindow_animation);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		if (title != null) {
			TextView titleTextView = (TextView) popView
					.findViewById(R.id.bottom_popup_title);
			titleTextView.setText(title);
		}
		final ListView list = (ListView) popView
				.findViewById(R.id.popup_multicheck_list);
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setAdapter(adapter);
		if (defaultSelection > -1) {
			list.setItemChecked(defaultSelection, true);
			list.setSelection(defaultSelection);
		} else {
			list.setItemChecked(0, true);
			list.setSelection(0);
		}

		window.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0,
				0);

		list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long itemId) {
				window.dismiss();
				if (listener != null) {
					listener.onValueSelected(id, list.getCheckedItemPosition());
				}
			}
		});

		// The close icon is made visible here rather than relying on the layout's default.
		popView.findViewById(R.id.popup_multicheck_close).setVisibility(
				View.VISIBLE);
		popView.findViewById(R.id.popup_multicheck_close).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						window.dismiss();
					}
				});

		// 点击空白区域，PopupWindow窗口退出。
		popView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
	}
}
