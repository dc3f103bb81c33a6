/*
 * A quantity stepper: a count field between a minus and a plus image, with an optional hint line.
 * init inflates the layout, reads max, min and hint from XML attributes, and starts the count at
 * the minimum with minus disabled. onClick moves the count by one, clamps it to the range, swaps
 * grey and red icons and clickable flags, toasts at the upper limit, hides the hint and then
 * notifies the listener. setMin, setMax and setHint only store values; they do not redraw the
 * count, buttons or hint.
 */
package com.velralio.android.group.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.group.R;
import com.velralio.android.group.utils.ToastUtils;

public class AddSubView extends FrameLayout implements View.OnClickListener {

    private TextView mHintText;

    private EditText mCountEditText;

    private ImageView mPlus;
    private ImageView mMinus;

    /**
     * Current quantity; init sets it to mMin, and clicks keep it between mMin and mMax.
     */
    private int mCount = 1;
    private int mMin = 1;
    /**
     * Stays 1 when built without attributes, so plus caps at 1 unless setMax is called.
     */
    private int mMax = 1;
    private String mHint = null;

    private FrameLayout mRootView;

    private Context mContext;

    public AddSubView(Context context) {
        super(context);
        init(context, null);
    }

    public AddSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        mRootView = (FrameLayout) View.inflate(context, R.layout.custom_add_sub_view, this);
        mPlus = (ImageView) mRootView.findViewById(R.id.iv_num_plus);
        mMinus = (ImageView) mRootView.findViewById(R.id.iv_num_minus);
        mCountEditText = (EditText) mRootView.findViewById(R.id.et_count);
        mHintText = (TextView) mRootView.findViewById(R.id.tv_hint);
        // Attributes exist only with the XML constructor; otherwise min and max keep their field
        // defaults of 1.
        if (attrs != null && getContext() != null) {
            final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AddSubView);
            if (typedArray != null) {
                // max defaults to 15 and min to 1; the hint has no default.
                mMax = typedArray.getInt(R.styleable.AddSubView_asv_max, 15);
                mMin = typedArray.getInt(R.styleable.AddSubView_asc_min, 1);
                // Only stores the hint; it is applied to the TextView further down.
                setHint(typedArray.getString(R.styleable.AddSubView_asvHint));
                typedArray.recycle();
            }
        }
        mPlus.setOnClickListener(this);
        mMinus.setOnClickListener(this);
        mPlus.setImageResource(R.drawable.icon_add_red);
        mMinus.setImageResource(R.drawable.icon_minus_grey);
        // The count starts at mMin, so minus starts disabled while plus starts enabled.
        mMinus.setClickable(false);
        // The field is display-only until setEditTextStatus(true).
        mCountEditText.setEnabled(false);
        mCount = mMin;
        mCountEditText.setText("" + mCount);
        // The hint line is shown only when the attribute supplied text; a later setHint does not
        // reach the TextView.
        if (mHint != null) {
            mHintText.setText(mHint);
            mHintText.setVisibility(View.VISIBLE);
        }
    }

    private OnASVClickedListener mOnASVClickedListener;

    public void setOnASVClickedListener(OnASVClickedListener onASVClickedListener) {
        this.mOnASVClickedListener = onASVClickedListener;
    }

    public interface OnASVClickedListener {
        void onClick(View view);
    }

    @Override
    public void onClick(View v) {
        // Any click hides the hint first, whichever child was clicked.
        if (mHintText.isShown()) {
            mHintText.setVisibility(View.GONE);
        }

        switch (v.getId()) {
            case R.id.iv_num_minus:
                // Stepping down from the capped maximum re-enables plus.
                if (!mPlus.isClickable()) {
                    mPlus.setClickable(true);
                    mPlus.setImageResource(R.drawable.icon_add_red);
                }
                --mCount;
                // Unlike plus, minus disables as soon as the count reaches the minimum, e.g. min
                // 1: count 2 becomes 1 and minus greys out.
                if (mCount <= mMin) {
                    mCount = mMin;
                    mMinus.setClickable(false);
                    mMinus.setImageResource(R.drawable.icon_minus_grey);
                    mCountEditText.setText("" + mCount);
                } else {
                    mCountEditText.setText("" + mCount);
                }
                break;

            case R.id.iv_num_plus:
                // Any step up re-enables minus.
                if (!mMinus.isClickable()) {
                    mMinus.setClickable(true);
                    mMinus.setImageResource(R.drawable.icon_minus_red);
                }
                ++mCount;
                // Plus stays enabled at the maximum itself; only the click past it clamps,
                // disables plus and toasts, e.g. with max 15 a click at 15 computes 16, sets 15
                // back and shows the limit 15.
                if (mCount > mMax) {
                    mCount = mMax;
                    mCountEditText.setText("" + mCount);
                    mPlus.setClickable(false);
                    mPlus.setImageResource(R.drawable.icon_add_grey);
                    ToastUtils.show(mContext, getContext().getString(R.string.number_out_of_up_limit) + mMax);
                } else {
                    mCountEditText.setText("" + mCount);
                }
                break;
            default:
                break;
        }
        // The listener runs after the count and text are updated, so getCount inside it returns
        // the new value.
        if (mOnASVClickedListener != null) {
            mOnASVClickedListener.onClick(v);
        }
    }

    public void setEditTextStatus(boolean status) {
        mCountEditText.setEnabled(status);
    }

    /**
     * Clamps only against the maximum and writes the result back without updating the text; a
     * count below mMin from setCount is returned as is.
     */
    public int getCount() {
        if (mCount > mMax) {
            mCount = mMax;
        }
        return mCount;
    }

    public void setCount(int count) {
        // No range check is done here. Button states reset when the count equals mMin; above it,
        // minus is enabled.
        mCount = count;
        if (mCount == mMin) {
            mMinus.setClickable(false);
            mPlus.setClickable(true);
            mMinus.setImageResource(R.drawable.icon_minus_grey);
            mPlus.setImageResource(R.drawable.icon_add_red);
        } else if (mCount > mMin) {
            mMinus.setClickable(true);
            mMinus.setImageResource(R.drawable.icon_minus_red);
        }

        // Shows the argument; a count below mMin leaves both buttons as they were.
        mCountEditText.setText("" + count);
    }

    /**
     * Stored only; the shown count and buttons change at the next click or setCount.
     */
    public void setMin(int min) {
        this.mMin = min;
    }

    /**
     * Stored only; onClick reads it on the next step up.
     */
    public void setMax(int max) {
        this.mMax = max;
    }

    /**
     * Takes effect only through init; later calls leave the hint line unchanged.
     */
    public void setHint(String hint) {
        this.mHint = hint;
    }
}
