/*
 * Shows one groupon order and drives its actions. On each onResume, getOrderDetail asks for the
 * order by gorderId and the user's card number. onTaskPost parses every reply as a JSON object. A
 * getOrderDetail reply is stored in mOrderDetail and redrawn; a cancelOrder or cancelTickets reply
 * triggers a fresh fetch. The pay, cancel and refund buttons sit inside ViewStubs and are wired
 * only once showOrderDetail makes their stub visible. Their clicks lead to goToPay, a cancelOrder
 * request, or an OrderRefundDialog that calls back refundTickets, and each of these reads
 * mOrderDetail.
 */
package com.velralio.android.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.group.GrouponAPI;
import com.velralio.android.group.R;
import com.velralio.android.group.base.BaseVolleyActivity;
import com.velralio.android.group.dialogutil.OrderRefundDialog;
import com.velralio.android.group.entity.GrouponOrderDetail;
import com.velralio.android.group.entity.ProductDetailInfo;
import com.velralio.android.group.payment.GrouponPaymentCounterImpl;
import com.velralio.android.group.request.GrouponCancelOrderReq;
import com.velralio.android.group.request.GrouponCancelTicketsReq;
import com.velralio.android.group.request.OrderDetailReq;
import com.velralio.android.group.utils.ToastUtils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;

import java.util.Arrays;

/**
 * 订单详情：按 gorderId 取订单，未支付可去支付、取消订单，已支付可退券
 */
public class OrderDetailActivity extends BaseVolleyActivity<IResponse<?>> implements OrderRefundDialog.OnRefundListener {

    /**
     * 券状态，顺序与 order_detail_info_group_4_status 的文字一致
     */
    private static final String[] TICKET_STATES = {"canUse", "refunding", "refundFail", "expired", "used",
            "refundSuccess", "newTicket"};

    private TextView tvOrderName;
    private TextView tvOrderSubName;
    private LinearLayout llGroup1;
    private LinearLayout llGroup2;
    private LinearLayout llGroup3;
    private LinearLayout llCouponList;
    private ViewStub vsPayCancel;
    private ViewStub vsRefund;

    private String mGorderId;
    private String mUserId;
    /**
     * Last parsed order. It is null until the first getOrderDetail reply, and each later reply
     * replaces it.
     */
    private GrouponOrderDetail mOrderDetail;

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_order_detail);
        setHeader(R.string.title_order_detail);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.init(this);
        mGorderId = getIntent().getStringExtra("gorderId");
        // The card number serves as the userId in every request this page sends.
        mUserId = String.valueOf(User.getInstance().getCardNo());
        tvOrderName = (TextView) findViewById(R.id.tv_order_name);
        tvOrderSubName = (TextView) findViewById(R.id.tv_order_sub_name);
        llGroup1 = (LinearLayout) findViewById(R.id.ll_order_info_group_1);
        llGroup2 = (LinearLayout) findViewById(R.id.ll_order_info_group_2);
        llGroup3 = (LinearLayout) findViewById(R.id.ll_order_info_group_3);
        llCouponList = (LinearLayout) findViewById(R.id.ll_order_info_group_5_coupon_list);
        vsPayCancel = (ViewStub) findViewById(R.id.vs_pay_cancel);
        vsRefund = (ViewStub) findViewById(R.id.vs_refund);
    }

    /**
     * 每次回到前台都重新取订单，从收银台回来时显示支付后的状态
     */
    @Override
    protected void onResume() {
        super.onResume();
        getOrderDetail();
    }

    private void getOrderDetail() {
        OrderDetailReq req = new OrderDetailReq();
        req.userId = mUserId;
        req.gorderId = mGorderId;
        requestHttp(req, GrouponAPI.getOrderDetail, StringResponse.class, true);
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> t) {
        super.onTaskPost(request, t);
        // The endpoint constant stored on the request tells which call this reply answers.
        GrouponAPI action = (GrouponAPI) request.getRequestOption().getHusky();
        JSONObject result;
        try {
            // A reply that fails to parse, or is not a JSON object, causes a parse-error toast and
            // is dropped.
            result = (JSONObject) JSONObject.parse(((StringResponse) t).getContent());
        } catch (Exception e) {
            ToastUtils.show(this, R.string.parse_error);
            return;
        }
        // When the base class's handleIsError returns true, the reply is not acted on.
        if (handleIsError(request, result)) {
            return;
        }
        switch (action) {
        case getOrderDetail:
            mOrderDetail = JSON.toJavaObject(result, GrouponOrderDetail.class);
            showOrderDetail();
            break;
        case cancelOrder:
        case cancelTickets:
            // 取消或退款后重新取订单，显示新的状态
            getOrderDetail();
            break;
        default:
            break;
        }
    }

    private void showOrderDetail() {
        // Missing product info is replaced by an empty one so the rows below can still be built.
        ProductDetailInfo product = mOrderDetail.getProductDetailInfo();
        if (product == null) {
            product = new ProductDetailInfo();
        }
        tvOrderName.setText(product.getHotelName());
        tvOrderSubName.setText(product.getProductName());

        // Each group is emptied before it is refilled, because this runs again after every fetch
        // (each resume, cancel or refund).
        llGroup1.removeAllViews();
        addRow(llGroup1, getString(R.string.order_detail_info_group_1_order_id, mOrderDetail.getOrderId()));
        addRow(llGroup1, getString(R.string.order_detail_info_group_1_order_status, mOrderDetail.getOrderStatus()));
        addRow(llGroup1, getString(R.string.order_detail_info_group_1_phone_number, mOrderDetail.getPhoneNumber()));
        addRow(llGroup1, getString(R.string.order_detail_info_group_1_start_time_end_time,
                product.getEffectiveStartDate(), product.getEffectiveEndDate()));

        llGroup2.removeAllViews();
        addRow(llGroup2, getString(R.string.order_detail_info_group_2_amount, mOrderDetail.getAmount()));
        addRow(llGroup2, getString(R.string.order_detail_info_group_2_sale_price, product.getSalePrice()));

        llGroup3.removeAllViews();
        addRow(llGroup3, getString(R.string.order_detail_info_group_3_booking_desc, product.getBookingDesc()));
        addRow(llGroup3, getString(R.string.order_detail_info_group_3_cancel_desc, product.getCancelDesc()));

        llCouponList.removeAllViews();
        String[] stateTexts = getResources().getStringArray(R.array.order_detail_info_group_4_status);
        if (mOrderDetail.getTicketInfos() != null) {
            for (GrouponOrderDetail.TicketInfosEntity ticket : mOrderDetail.getTicketInfos()) {
                // The status code's index in TICKET_STATES picks the text at the same index. For
                // example, "used" is index 4, so stateTexts[4] is shown. An unknown status is
                // shown as its raw code.
                int state = Arrays.asList(TICKET_STATES).indexOf(ticket.getStatus());
                addRow(llCouponList, getString(R.string.order_detail_info_group_5_ticket_no, ticket.getTicketNo(),
                        state < 0 ? ticket.getStatus() : stateTexts[state]));
            }
        }

        // ViewStub 第一次设为可见时才加载按钮
        boolean canPay = mOrderDetail.getCanPay();
        boolean canCancel = mOrderDetail.getCanCancel();
        // Pay and cancel share one stub, which is shown if either applies.
        vsPayCancel.setVisibility(canPay || canCancel ? View.VISIBLE : View.GONE);
        showButton(R.id.btn_go_pay, canPay);
        showButton(R.id.btn_cancel_order, canCancel);
        vsRefund.setVisibility(mOrderDetail.getCanRefundTicket() ? View.VISIBLE : View.GONE);
        showButton(R.id.btn_refund, mOrderDetail.getCanRefundTicket());
    }

    private void addRow(LinearLayout group, String text) {
        TextView row = new TextView(this);
        row.setText(text);
        group.addView(row);
    }

    /**
     * Does nothing when the button is not in the view tree, as happens while its stub has never
     * been made visible.
     */
    private void showButton(int id, boolean show) {
        View button = findViewById(id);
        if (button != null) {
            button.setVisibility(show ? View.VISIBLE : View.GONE);
            // Button clicks go to this activity's onClick.
            button.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The lock check comes before super.onClick, so a locked window gets neither the base
        // handling nor this page's handling.
        if (isWindowLocked()) {
            return;
        }
        super.onClick(v);
        switch (v.getId()) {
        case R.id.btn_go_pay:
            goToPay();
            break;
        case R.id.btn_cancel_order:
            GrouponCancelOrderReq req = new GrouponCancelOrderReq();
            req.orderId = mOrderDetail.getOrderId();
            req.userId = mUserId;
            requestHttp(req, GrouponAPI.cancelOrder, StringResponse.class, true);
            break;
        case R.id.btn_refund:
            OrderRefundDialog dialog = new OrderRefundDialog(this);
            dialog.setOrderDetail(mOrderDetail);
            dialog.setOnRefundListener(this);
            dialog.show();
            break;
        default:
            break;
        }
    }

    /**
     * 退所选张数的券
     */
    @Override
    public void refundTickets(int num) {
        GrouponCancelTicketsReq req = new GrouponCancelTicketsReq();
        req.userId = mUserId;
        req.orderId = mOrderDetail.getOrderId();
        // num is the count chosen in OrderRefundDialog. onTaskPost handles the reply and then
        // fetches the order again.
        req.count = num;
        requestHttp(req, GrouponAPI.cancelTickets, StringResponse.class, true);
    }

    /**
     * 打开收银台，带上收银台读取的参数（同填写订单页）
     */
    private void goToPay() {
        ProductDetailInfo product = mOrderDetail.getProductDetailInfo();
        Intent intent = new Intent(this, GrouponPaymentCounterImpl.class);
        // Sends the gorderId this page was opened with, not the orderId from the detail.
        intent.putExtra("orderId", mGorderId);
        // The amount arrives as a string; Double.parseDouble throws NumberFormatException for null
        // or non-numeric text.
        intent.putExtra("totalPrice", Double.parseDouble(mOrderDetail.getAmount()));
        intent.putExtra("descTitle", product.getHotelName());
        intent.putExtra("descSubhead", product.getProductName());
        // Dates change from YYYY-MM-DD to YYYY.MM.DD, and the amount follows after a blank line.
        intent.putExtra("descInfo", "有效期:" + product.getEffectiveStartDate().replace("-", ".") + "-"
                + product.getEffectiveEndDate().replace("-", ".") + "\n\n￥" + mOrderDetail.getAmount());
        // No result is awaited; onResume fetches the order again when the user comes back.
        startActivity(intent);
    }
}
