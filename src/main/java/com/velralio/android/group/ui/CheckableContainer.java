/*
 * A LinearLayout that acts as a Checkable by forwarding isChecked, setChecked and toggle to the
 * first Checkable descendant found depth-first. With no such descendant, isChecked is false and
 * the other two do nothing. The search runs on every call, so children added or removed later are
 * picked up.
 */
package com.velralio.android.group.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckableContainer extends LinearLayout implements Checkable {

    public CheckableContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isChecked() {
        Checkable child = findFirstCheckable(this);
        if (child != null) {
            return child.isChecked();
        }
        return false;
    }

    @Override
    public void setChecked(boolean checked) {
        Checkable child = findFirstCheckable(this);
        if (child != null) {
            child.setChecked(checked);
        }
    }

    @Override
    public void toggle() {
        Checkable child = findFirstCheckable(this);
        if (child != null) {
            child.toggle();
        }
    }

    /**
     * Depth-first preorder: each child is tested before its subtree and before later siblings,
     * e.g. in [LinearLayout[CheckBox], RadioButton] the CheckBox wins; a Checkable ViewGroup is
     * returned itself without looking inside.
     */
    private static final Checkable findFirstCheckable(ViewGroup group) {
        final int len = group.getChildCount();
        Checkable child;
        for (int i = 0; i < len; i++) {
            child = null;
            View view = group.getChildAt(i);
            if (view instanceof Checkable) {
                return (Checkable) view;
            } else if (view instanceof ViewGroup) {
                child = findFirstCheckable((ViewGroup) view);
            }
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
