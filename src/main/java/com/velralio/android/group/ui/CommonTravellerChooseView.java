/*
 * A list row with a name label, a content text, a trailing icon and a divider, laid out from
 * common_travel_choose. Each constructor runs initView, which inflates the layout, applies the
 * styled attributes and registers the view as a TextWatcher on the content. Any change to the
 * content text, including setCustomerOptionContent, reaches the OnContentChangeListener through
 * afterTextChanged once one is set. Both setters force the content text color to dark grey.
 */
package com.velralio.android.group.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.group.R;

/**
 * 常用旅客列表项目
 *
 **/
public class CommonTravellerChooseView extends RelativeLayout implements TextWatcher {
    private TextView mOptionName;
    private TextView mOptionContent;
    private ImageView mOptionIcon;
    private View line;

    public CommonTravellerChooseView(Context context) {
        super(context);
        initView(context, null);
    }

    public CommonTravellerChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CommonTravellerChooseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    /**
     * Reads the name, hint, icon resource and divider visibility (shown by default) attributes.
     * ChooseContent is not read.
     */
    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.common_travel_choose, this);
        mOptionName = (TextView) findViewById(R.id.option_name);
        mOptionContent = (TextView) findViewById(R.id.option_content);
        // The watcher is added before the initial hint, which is no text, so no afterTextChanged
        // fires during init.
        mOptionContent.addTextChangedListener(this);
        mOptionIcon = (ImageView) findViewById(R.id.option_icon);
        line = findViewById(R.id.isShow);
        // With null attrs from the one-argument constructor, the lookups fall back to their
        // defaults: no name, no hint, the arrow icon and a visible divider.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonTravellerChooseStyleable);
        mOptionName.setText(ta.getString(R.styleable.CommonTravellerChooseStyleable_ChooseName));
        mOptionContent.setHint(ta.getString(R.styleable.CommonTravellerChooseStyleable_ChooseHint));
        // The icon is read with getResourceId and defaults to the right-arrow drawable.
        mOptionIcon.setBackgroundResource(ta.getResourceId(R.styleable.CommonTravellerChooseStyleable_ChooseIcon, R.drawable.arrow_button_right_light));
        line.setVisibility(ta.getBoolean(R.styleable.CommonTravellerChooseStyleable_ChooseLine, true) ? View.VISIBLE : View.GONE);
        ta.recycle();
    }

    /**
     * The color is set before setText, and setText then notifies the listener through
     * afterTextChanged.
     */
    public void setCustomerOptionContent(String content) {
        mOptionContent.setTextColor(Color.DKGRAY);
        mOptionContent.setText(content);
    }


    /**
     * Returns the current text as a String; with no content set this is empty.
     */
    public String getCustomerOptionContent() {
        return mOptionContent.getText().toString();
    }

    /**
     * Only afterTextChanged forwards; this and onTextChanged are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Nothing happens while no listener is set, and changes made before setTextChangeListener
        // are not replayed.
        if (contentListener != null) contentListener.onContentChange(s);
    }

    private OnContentChangeListener contentListener;

    /**
     * Replaces any previous listener; passing null stops forwarding.
     */
    public void setTextChangeListener(OnContentChangeListener listener) {
        contentListener = listener;
    }

    /**
     * 当内容改变时调用
     */
    public interface OnContentChangeListener {
        void onContentChange(Editable s);
    }

    /**
     * 设置 hint
     *
     */
    public void setCustomerOptionHint(String hint) {
        // The hint shows only while the content is empty; getCustomerOptionContent never returns it.
        mOptionContent.setTextColor(Color.DKGRAY);
        // The DKGRAY color applies to entered text; the hint keeps its own hint color.
        mOptionContent.setHint(hint);
    }


}
