/*
 * Refund dialog for an order. setOrderDetail reads the unit sale price and the refundable ticket
 * count. refreshData then writes the count line, bounds the AddSubView to 1..count starting at 1,
 * and shows the total for one ticket. Plus and minus clicks recompute the total from the current
 * count. OK dismisses and passes that count to the OnRefundListener, while cancel only dismisses.
 * refreshData uses the views found in initView, so setOrderDetail needs those lookups done first.
 */
package com.velralio.android.group.dialogutil;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velralio.android.group.R;
import com.velralio.android.group.entity.GrouponOrderDetail;
import com.velralio.android.group.ui.AddSubView;

/**
 * 订单详情--退款Dialog
 */
public class OrderRefundDialog extends BaseDialog implements View.OnClickListener, AddSubView.OnASVClickedListener {

    private Button btnCancel, btnOk;
    private TextView tvCanRefundNum, tvRefundMoney;
    private AddSubView asvAmount;

    private GrouponOrderDetail mOrderDetail;
    private OnRefundListener mOnRefundListener;

    /**
     * Unit price parsed from the product's sale price text; it is multiplied by the selected count
     * for the refund total.
     */
    private double salePrice;
    /**
     * Number of tickets that can still be refunded; it becomes the selector's maximum.
     */
    private int couponNum;

    public OrderRefundDialog(Context context) {
        super(context, R.layout.dialog_order_refund);
    }

    @Override
    protected void initView() {
        btnCancel = (Button) findViewByID(R.id.btn_cancel);
        btnOk = (Button) findViewByID(R.id.btn_ok);
        tvCanRefundNum = (TextView) findViewByID(R.id.tv_can_refund_num);
        tvRefundMoney = (TextView) findViewByID(R.id.tv_refund_money);
        asvAmount = (AddSubView) findViewByID(R.id.asv_amount);
    }

    @Override
    protected void initData() {
        //AddSubView 的初始化数据在设定数据后执行
    }

    @Override
    protected void setListener() {
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);

        asvAmount.setOnASVClickedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_num_minus:
                showRefundMoney(asvAmount.getCount());
                break;
            case R.id.iv_num_plus:
                showRefundMoney(asvAmount.getCount());
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            // Dismisses before notifying, and reports the count the selector holds at that moment.
            case R.id.btn_ok:
                dismiss();
                if (mOnRefundListener != null) {
                    mOnRefundListener.refundTickets(asvAmount.getCount());
                }
                break;
        }
    }

    /**
     * 设置订单详情数据
     */
    public void setOrderDetail(GrouponOrderDetail orderDetail) {
        this.mOrderDetail = orderDetail;

        // Double.parseDouble throws if the sale price text is null or not a number, and a null
        // product info also fails here.
        salePrice = Double.parseDouble(mOrderDetail.getProductDetailInfo().getSalePrice());
        couponNum = mOrderDetail.getCanCanceledTicketCount();

        refreshData();
    }

    private void refreshData() {
        String showStr = String.format("您目前有%d张券可退", couponNum);
        int len = showStr.length();
        SpannableString canRefundNum = new SpannableString(showStr);
        canRefundNum.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.theme_groupon_order_text_1)),
                0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The first span colors the whole line; this one is laid over just the number. For 3
        // tickets the text is 您目前有3张券可退: 有 is at index 3 and 张 at 5, so the span runs from 4 to 5
        // and covers the digit. A count of 12 widens it to 4 to 6.
        canRefundNum.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.theme_groupon_order_text_red)),
                showStr.indexOf("有") + 1, showStr.indexOf("张"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCanRefundNum.setText(canRefundNum);

        asvAmount.setMin(1);
        asvAmount.setMax(couponNum);
        asvAmount.setCount(1);

        showRefundMoney(1);
    }

    private void showRefundMoney(int num) {
        // For a sale price of 25.5 and num 2 this gives 退款金额：￥51.00. The second span starts just
        // after the full-width colon at index 4, so ￥51.00 gets the highlight color.
        String str = String.format("退款金额：￥%.2f", salePrice * num);
        SpannableString refundMoney = new SpannableString(str);
        refundMoney.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.theme_groupon_order_text_2)),
                0, str.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        refundMoney.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.theme_groupon_order_text_1)),
                str.indexOf("：") + 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRefundMoney.setText(refundMoney);
    }

    /**
     * 用来监听退款按钮的点击事件
     */
    public interface OnRefundListener {
        void refundTickets(int num);
    }

    public void setOnRefundListener(OnRefundListener listener) {
        this.mOnRefundListener = listener;
    }

}
