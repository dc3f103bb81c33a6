/*
 * Displays one old group-buy order and its vouchers. initData reads the order id from the
 * launching intent and the user's card number. onResume sends the detail request with both.
 * onTaskPost parses the reply into orderDetailEntity, and showData then writes it into the text
 * views and rebuilds one row per voucher. Because the request repeats on every resume, showData
 * runs many times on the same views and must replace, not add to, what it showed before.
 */
package com.velralio.android.group.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.group.GrouponAPI;
import com.velralio.android.group.R;
import com.velralio.android.group.base.BaseVolleyActivity;
import com.velralio.android.group.entity.OldOrderDetailEntity;
import com.velralio.android.group.entity.OldOrderDetailQuansEntity;
import com.velralio.android.group.request.OldOrderDetailReq;
import com.velralio.android.group.utils.GroupUtils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 旧版订单详情
 * <p>
 * Shows one order's details, re-fetched on every resume, and lists its vouchers.
 */
public class OldOrderDetailActivity extends BaseVolleyActivity<IResponse<?>> {

    private static final String TAG = "OldOrderDetailActivity";

    private TextView groupon_quan_time_validity;

    private TextView groupon_quan_invoicemode;

    private TextView groupon_quan_productname;

    private TextView groupon_quan_orderid;

    private TextView groupon_quan_phone;

    private TextView groupon_quan_status;

    private TextView groupon_quan_total;

    private TextView groupon_quan_note;

    /**
     * Holds an empty entity until the first successful reply replaces it.
     */
    private OldOrderDetailEntity orderDetailEntity;

    private final ArrayList<HashMap<String, Object>> m_baseAllListData = new ArrayList<>();

    private LinearLayout llQuanList;

    /**
     * Order id passed by the list screen under the OrderID extra.
     */
    private String m_orderId;

    private boolean bFolding; // 是否优惠券内容是打开
    private String mUserId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeader(R.string.old_groupon_quan);
        initView();
        initData();
        setListener();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_old_order_detail);
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }

    private void initView() {
        groupon_quan_time_validity = (TextView) findViewById(R.id.groupon_quan_time_validity);
        groupon_quan_invoicemode = (TextView) findViewById(R.id.groupon_quan_invoicemode);

        groupon_quan_productname = (TextView) findViewById(R.id.groupon_quan_productname);

        groupon_quan_orderid = (TextView) findViewById(R.id.groupon_quan_orderid);

        groupon_quan_phone = (TextView) findViewById(R.id.groupon_quan_phone);

        groupon_quan_status = (TextView) findViewById(R.id.groupon_quan_status);

        groupon_quan_total = (TextView) findViewById(R.id.groupon_quan_total);

        groupon_quan_note = (TextView) findViewById(R.id.groupon_quan_note);

        llQuanList = (LinearLayout) findViewById(R.id.llQuanList);
    }

    private void initData() {
        orderDetailEntity = new OldOrderDetailEntity();

        // 初始化用户ID
        String elongUserId = String.valueOf(User.getInstance().getCardNo());
        // Same rule as the list screen: an empty card number and a card number of 0 both become
        // "0".
        if (TextUtils.isEmpty(elongUserId) || "0".equals(elongUserId)) {
            mUserId = "0";
        } else {
            mUserId = elongUserId;
        }
        m_orderId = getIntent().getStringExtra("OrderID");
    }

    private void setListener() {

    }

    private void requestData() {
        OldOrderDetailReq orderReq = new OldOrderDetailReq();
        // mUserId is either "0" or the card number text, and both CardNo and uid carry that
        // number. Long.parseLong throws NumberFormatException if the text is not a plain decimal
        // number.
        orderReq.CardNo = Long.parseLong(mUserId);
        orderReq.uid = Long.parseLong(mUserId);
        orderReq.isLogin = User.getInstance().isLogin();
        orderReq.OrderID = m_orderId;
        orderReq.wrapperId = "ika0000000";
        requestHttp(orderReq, GrouponAPI.oldOrderDetail, StringResponse.class, true);
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> t) {
        super.onTaskPost(request, t);
        if (t != null) {
            GrouponAPI action = (GrouponAPI) request.getRequestOption().getHusky();
            StringResponse sResponse = (StringResponse) t;
            String json = sResponse.getContent();
            JSONObject jsonObject = JSON.parseObject(json);
            // On error the screen keeps whatever it showed before.
            if (handleIsError(request, jsonObject)) {
                return;
            }
            Log.d(action.getName(), "-->" + jsonObject.toJSONString() + "<--");
            switch (action) {
                case oldOrderDetail: { // 查询订单详情
                    // The whole body, not one field of it, maps onto the entity.
                    orderDetailEntity = JSON.parseObject(json, OldOrderDetailEntity.class);
                    showData();
                }
                break;
                default:
                    break;
            }
        }
    }

    private void showData() {
        groupon_quan_productname.setText(orderDetailEntity.prodName);
        groupon_quan_orderid.setText(String.valueOf(orderDetailEntity.orderID));
        groupon_quan_phone.setText(orderDetailEntity.mobile);
        // newPayStatus is translated through the enum below, and a code the enum does not list
        // gives empty text.
        groupon_quan_status.setText(GrouponPayStatusWithPaying.getDescription(orderDetailEntity.newPayStatus));
        groupon_quan_total.setText(orderDetailEntity.totalPrice + "元");
        groupon_quan_invoicemode.setText(orderDetailEntity.getInvoiceModeString());

        // The note joins two optional parts with a comma. For example, aheadDays 3 with date text
        // D gives "请至少提前3天预订,D券不可用". aheadDays 0 gives only "D券不可用", and neither part gives an
        // empty note.
        String note = "";
        if (orderDetailEntity.reservation.aheadDays > 0) {
            note = "请至少提前" + orderDetailEntity.reservation.aheadDays + "天预订";
        }
        if (!GroupUtils.isEmptyString(orderDetailEntity.reservation.notApplicableDate)) {
            if (note.length() > 0) {
                note = note + ",";
            }
            note = note + orderDetailEntity.reservation.notApplicableDate + "券不可用";
        }
        groupon_quan_note.setText(note); // 注意

        if (orderDetailEntity.quans != null && orderDetailEntity.quans.size() > 0) {
            // The validity range comes from the first voucher only and is shown once for the whole
            // order, as two yyyy年MM月dd日 dates joined by a hyphen.
            OldOrderDetailQuansEntity quansEntity = orderDetailEntity.quans.get(0);
            String timevalidity = GroupUtils.formatDateString(
                    "yyyy年MM月dd日", quansEntity.effectStartTime)
                    + "-"
                    + GroupUtils
                    .formatDateString("yyyy年MM月dd日",
                            quansEntity.effectEndTime);
            groupon_quan_time_validity.setText(timevalidity);
        }

        // With no vouchers, both the voucher list and the validity block are hidden, so validity
        // text left from an earlier reply is not seen.
        if (orderDetailEntity.quans == null || orderDetailEntity.quans.size() <= 0) {
            llQuanList.setVisibility(View.GONE);
            findViewById(R.id.groupon_quan_layout_validity).setVisibility(View.GONE);
        } else {
            // 显示团购券
            llQuanList.setVisibility(View.VISIBLE);
            findViewById(R.id.groupon_quan_layout_validity).setVisibility(View.VISIBLE);
            // Clears rows from a previous reply; without it each resume would append another copy
            // of the voucher list.
            llQuanList.removeAllViews();
            for (OldOrderDetailQuansEntity quan : orderDetailEntity.quans) {
                View quanItem = View.inflate(this, R.layout.item_old_group_quan_list, null);
                TextView tvId = (TextView) quanItem.findViewById(R.id.groupon_quan_id);
                tvId.setText(quan.quanCode);
                TextView tvStatus = (TextView) quanItem.findViewById(R.id.groupon_quan_status);
                // The voucher status is parsed as an int, with 0 as the fallback, and shifted by 2
                // to index the status strings. So status -2 reads index 0, status 0 reads index 2
                // and status 1 reads index 3.
                String status = getResources().getStringArray(R.array.old_groupon_quan_status)[GroupUtils.convertToInt(quan.status, 0) + 2];
                tvStatus.setText(status);
                llQuanList.addView(quanItem);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Fills the header fields with placeholder text, keeping only the order id from the intent.
     */
    @SuppressWarnings("unused")
    private void noNetworkDefaultView(String trade_token)// 无网络代码输出
    {
        groupon_quan_productname.setText("");
        groupon_quan_orderid.setText(m_orderId);
        groupon_quan_phone.setText("暂无");
        groupon_quan_status.setText("暂无");
        groupon_quan_total.setText("0元");
    }

    /**
     * 旧版支付状态
     * <p>
     * Codes come from newPayStatus in the detail response. Unknown is -1 and is returned only
     * for exactly -1.
     */
    public enum GrouponPayStatusWithPaying {
        NotPay(0, "未支付"), PaySuccess(1, "已支付"), PayFail(2, "支付失败"), NotRefund(
                3, "未退款"), Refund(4, "已退款"), Paying(5, "支付中"), Unknown(-1,
                "未知状态");

        private int value = 0;

        private String desc = "";

        GrouponPayStatusWithPaying(int value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        public int getValue() {
            return value;
        }

        public String getDescription() {
            return desc;
        }

        /**
         * Linear scan over the constants, with an empty string when none matches. For example, 7
         * gives "" while -1 gives "未知状态".
         */
        public static String getDescription(int value) {
            for (GrouponPayStatusWithPaying st : GrouponPayStatusWithPaying
                    .values()) {
                if (st.getValue() == value) {
                    return st.getDescription();
                }
            }
            return "";
        }
    }

}
