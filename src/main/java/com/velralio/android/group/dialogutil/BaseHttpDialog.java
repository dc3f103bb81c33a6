/*
 * Base for the network dialogs. The constructor asks the subclass for a layout id and inflates
 * that layout into a window with no title, a transparent background and no cancel. It keeps the
 * inflated root as mainView. Each subclass attaches its click handlers to mainView after super
 * returns. The setters find the message, title and button views by fixed ids, so every layout used
 * must contain those ids.
 */
package com.velralio.android.group.dialogutil;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velralio.android.group.R;
import com.velralio.framework.netmid.ElongRequest;

public abstract class BaseHttpDialog extends Dialog{

	/**
	 * Request this dialog acts on; it stays null until bindRequest is called.
	 */
	protected ElongRequest request;

	protected View mainView;

	protected int parentViewId;

	protected BaseHttpDialog(Context context) {
		super(context);
		init(context);
	}

	/**
	 * setParentView runs first because parentViewId must hold the layout id before inflation. It
	 * runs inside the superclass constructor, so an override must not rely on its own class's
	 * fields.
	 */
	protected void init(Context context){
		setParentView();

		// Must come before setContentView below, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Window window = getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		LayoutInflater inflater = LayoutInflater.from(context);
		mainView = inflater.inflate(parentViewId, null);
		setContentView(mainView);

		setCancelable(false);
	}

	public abstract void setParentView();

	public void bindRequest(ElongRequest request){
		this.request = request;
	}

	public void setMessage(String message){
        mainView.findViewById(R.id.dialog_message).setVisibility(View.VISIBLE);
		TextView msgView = (TextView)mainView.findViewById(R.id.dialog_message);
		msgView.setText(message);
	}
	
	public void setTitle(String title){
		mainView.findViewById(R.id.dialog_title_container).setVisibility(View.VISIBLE);
		TextView titleView = (TextView)mainView.findViewById(R.id.dialog_title);
		titleView.setText(title);
	}

	public void setPositiveText(String positiveString){
		TextView positiveButton = (TextView)mainView.findViewById(R.id.dialog_positive_button);
		positiveButton.setText(positiveString);
		positiveButton.setVisibility(View.VISIBLE);
	}
	
	public void setNegativeText(String negativeString){
		TextView negativeButton = (TextView)mainView.findViewById(R.id.dialog_negative_button);
		negativeButton.setText(negativeString);
		negativeButton.setVisibility(View.VISIBLE);
	}
}
