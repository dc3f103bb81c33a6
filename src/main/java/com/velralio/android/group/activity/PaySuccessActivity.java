/*
 * Shows the payment-success page: shortly after opening, it requests the order's ticket numbers,
 * retries while the server answers ErrorCode -1, and lists the numbers once they arrive. The
 * request is posted through DelayHandler one second after initData. onTaskPost parses the response
 * and forwards a usable answer as a message to the same handler, which builds the list adapter on
 * the activity it weakly references. The call button builds a picker from the phone numbers passed
 * in the intent and opens the dialer for the chosen one. The order-detail button opens the order
 * page with the group order id.
 */
package com.velralio.android.group.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.group.GrouponAPI;
import com.velralio.android.group.R;
import com.velralio.android.group.adapter.common.BaseViewHolder;
import com.velralio.android.group.adapter.common.PowerAdapter;
import com.velralio.android.group.base.BaseVolleyActivity;
import com.velralio.android.group.base.PopupWindowUtils;
import com.velralio.android.group.interfaces.IValueSelectorListener;
import com.velralio.android.group.request.GetTicketsReq;
import com.velralio.android.group.utils.EventReportTools;
import com.velralio.android.group.utils.GroupUtils;
import com.velralio.android.group.utils.ToastUtils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 支付成功页
 * 
 */
public class PaySuccessActivity extends BaseVolleyActivity<IResponse<?>> implements IValueSelectorListener {
    public final static String   TAG                         = "PaySuccessActivity";

    /**
     * getTicketsNo请求结果
     */
    public final static int      WHAT_GET_TICKETS_RESULT     = 1;

    /**
     * getTicketsNo请求结果的Key
     */
    public static final String   KEY_GET_TICKETS_NO_RESULT   = "getTicketsNoResult";

    /**
     * 电话列表选择器调用
     */
    private static final int     VALUE_SELECTOR_CALL         = 0;

    /**
     * 错误代码为-1时，重试获取票号的最大次数
     */
    private static final int     RETRY_GET_TICKETS_COUNT_MAX = 5;

    /**
     * 1000毫秒后去获取票号
     */
    public final static int      DELAY_MILLIS_TO_GET_TICKETS = 1000;

    /**
     * An ErrorCode equal to this value makes onTaskPost schedule another ticket request instead of
     * treating the answer as an error or a result.
     */
    private static final int     ERROR_CODE_NULL             = -1;

    private ListView             lvTicketsNo;
    private TextView             tvCall;
    private TextView             tvSeeOrderDetail;
    private ImageView            ivHome;

    /**
     * 商家电话
     * */
    private String               mMerchantPhone              = "4000000000";

    /**
     * Group order id from the intent, forwarded to the order detail page.
     */
    private String               mGorderId;

    /**
     * Order id from the intent, sent in every ticket request.
     */
    private String               mOrderId;

    /**
     * 电话列表数据
     */
    private List<String>         mPhoneList;

    /**
     * 顶部商家电话列表数据
     */
    private List<String>         mMerchantPhoneList;

    /**
     * 票号列表数据
     */
    private List<String>         mTicketsNoList;

    /**
     * 票号列表adapter
     */
    private PowerAdapter<String> mAdapter;

    /**
     * 当前选中电话列表位置
     */
    private int                  mSelectedPhonePosition;

    /**
     * 获取票号次数
     */
    private int                  mRetryGetTicketsCount;

    /**
     * 延迟调用，查看网络请求结果
     */
    private Handler              mHandler                    = new DelayHandler(this);

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_pay_success);
        setHeader(R.string.title_pay_success);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Listeners are attached after initView because they need the views it looks up; initData
        // comes last since it schedules the first network request.
        setListener();
        initData();
        EventReportTools.sendPageOpenEvent("grouponPaymentSuccessPage");
    }

    @Override
    protected void onDestroy() {
        // The delayed ticket request and an answer not yet handled go with the page.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initView() {
        tvCall = (TextView) findViewById(R.id.tv_call);
        tvSeeOrderDetail = (TextView) findViewById(R.id.tv_see_order_detail);
        lvTicketsNo = (ListView) findViewById(R.id.lv_tickets);
    }

    private void initData() {
        mPhoneList = new ArrayList<String>();
        mMerchantPhoneList = new ArrayList<String>();
        mGorderId = getIntent().getStringExtra("gorderId");
        mOrderId = getIntent().getStringExtra("orderId");
        // The intent extra replaces the empty list created above and is null when the extra is
        // absent, a case createCallAdapter checks for.
        mMerchantPhoneList = (ArrayList<String>) getIntent().getSerializableExtra("phoneList");
        Log.d("mGorderId", "传过来的" + mGorderId);
        Log.d("mOrderId", "传过来的" + mOrderId);

        delayToGetTickets();
    }

    private void delayToGetTickets() {
        // Posting on mHandler lets onDestroy cancel a request that has not started yet.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                getTickets();
            }
        }, DELAY_MILLIS_TO_GET_TICKETS);
    }

    private void getTickets() {
        // The count rises before each send, so after the fifth request it is 5 and onTaskPost
        // stops retrying; at most five requests go out in all.
        mRetryGetTicketsCount++;

        GetTicketsReq req = new GetTicketsReq();
        req.orderId = mOrderId;
        requestHttp(req, GrouponAPI.getTicketsNo, StringResponse.class);

        Log.d("获取卷号请求head", JSONObject.toJSONString(req.getHttpHeader()));
        Log.d("获取卷号请求", JSON.toJSONString(req));
    }

    private void setListener() {
        tvCall.setOnClickListener(this);
        tvSeeOrderDetail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (isWindowLocked()) {
            return;
        }
        super.onClick(v);

        switch (v.getId()) {
        case R.id.tv_call:
            showPhoneListWindow();
            break;
        case R.id.tv_see_order_detail:
            goToOrderDetailPage();
            break;

        }
    }

    private void showPhoneListWindow() {

        // createCallAdapter clears and rebuilds mPhoneList on each call, so the list the picker
        // shows matches the one onValueSelected indexes into.
        if (createCallAdapter() != null) {
            PopupWindowUtils.popupValueSingleCheckList(this, VALUE_SELECTOR_CALL,
                    getString(R.string.hotel_call), createCallAdapter(), -1, this);
        }
    }

    private ArrayAdapter createCallAdapter() {
        ArrayAdapter adapter = null;

        // Returns null when no phone list was passed or when every entry is empty, and in that
        // case no picker opens.
        if (mPhoneList != null && mMerchantPhoneList != null && mMerchantPhoneList.size() >= 1) {
            mPhoneList.clear();

            String phone;
            int size = mMerchantPhoneList.size();

            for (int i = 0; i < size; i++) {
                phone = mMerchantPhoneList.get(i);
                // Empty numbers are skipped, so positions in mPhoneList can differ from positions
                // in mMerchantPhoneList.
                if (!TextUtils.isEmpty(phone))
                    mPhoneList.add("预约电话：" + phone);

            }
            if (mPhoneList.size() > 0) {
                String[] numbers = mPhoneList.toArray(new String[mPhoneList.size()]);
                adapter = new ArrayAdapter(this, R.layout.checklist_item_no_radio,
                        R.id.checklist_item_text, numbers);
            }

        }
        return adapter;
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> t) {
        super.onTaskPost(request, t);

        GrouponAPI action = (GrouponAPI) request.getRequestOption().getHusky();

        JSONObject result = null;
        try {
            // A body that does not parse as a JSON object shows a server error toast and leaves
            // result null, which ends the handling.
            result = (JSONObject) JSONObject.parse(((StringResponse) t).getContent());
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, R.string.server_error);
        }

        if (result == null) {
            return;
        }

        // ErrorCode -1 is checked before handleIsError so that it is retried rather than reported;
        // once the retry limit is reached, the answer is dropped with nothing shown.
        if (ERROR_CODE_NULL == result.getIntValue("ErrorCode")) {
            if (mRetryGetTicketsCount < RETRY_GET_TICKETS_COUNT_MAX)
                delayToGetTickets();
            return;
        }

        Log.d(action.toString(), result.toJSONString());

        if (handleIsError(request, result)) {
            return;
        }

        switch (action) {
        case getTicketsNo:
            // The raw body is passed in the message and parsed again in DelayHandler, which builds
            // the ticket list.
            Message message = new Message();
            Bundle data = new Bundle();
            data.putString(KEY_GET_TICKETS_NO_RESULT, ((StringResponse) t).getContent());
            message.setData(data);
            message.what = WHAT_GET_TICKETS_RESULT;
            mHandler.sendMessage(message);
            break;
        default:
            break;
        }

    }

    /**
     * Copies the ticket number and inserts a backspace character after the 4th, 8th and 12th
     * characters, so a 16-character number becomes four groups of four joined by that character;
     * shorter input gets only the separators it reaches.
     */
    private final String dealShow(String item) {
        int len = item.length();

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < len; i++) {
            char ch = item.charAt(i);
            sb.append(ch);
            if (i == 3 || i == 7 || i == 11) {
                sb.append('\b');
            }
        }

        return sb.toString();
    }

    /**
     * 跳转订单详情页
     */
    private void goToOrderDetailPage() {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("gorderId", mGorderId);
        intent.putExtra("source", "PaySuccessActivity");
        startActivity(intent);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call;
     * resolveActivity guards against devices with no app for it, where startActivity would throw.
     */
    private void goToCallPage(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onValueSelected(int id, Object... values) {

        if (isWindowLocked()) {
            return;
        }

        switch (id) {
        case VALUE_SELECTOR_CALL:
            String phone;
            // The picked position indexes mPhoneList, which was built in the same order as the
            // picker's adapter.
            mSelectedPhonePosition = GroupUtils.convertToInt(values[0], 0);
            phone = mPhoneList.get(mSelectedPhonePosition);
            // 去掉“预约电话：”前缀，只保留号码
            phone = phone.substring(phone.indexOf("：") + 1);
            goToCallPage(phone);
            break;

        }
    }

    /**
     * 解决Handler引起的（潜在）内存泄露问题
     */
    private static class DelayHandler extends Handler {
        /**
         * A weak reference keeps a pending message from holding a destroyed activity in memory.
         */
        private WeakReference<PaySuccessActivity> activity;

        public DelayHandler(PaySuccessActivity activity) {
            this.activity = new WeakReference<PaySuccessActivity>(activity);

        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case WHAT_GET_TICKETS_RESULT:
                Bundle data = msg.getData();

                if (data != null) {
                    String jsonStr = data.getString(KEY_GET_TICKETS_NO_RESULT);
                    JSONObject result = JSON.parseObject(jsonStr);

                    if (result != null) {
                        onGetTicketsSuccess(activity.get(), result);
                    }
                }

                break;
            }
        }

        private void onGetTicketsSuccess(PaySuccessActivity activity, JSONObject result) {
            if (result == null)
                result = new JSONObject();

            // A missing ticketsNoList leaves mTicketsNoList null and the list view unchanged.
            JSONArray jsonArray = result.getJSONArray("ticketsNoList");
            activity.mTicketsNoList = jsonArray == null ? null : JSON.parseArray(jsonArray.toJSONString(), String.class);

            if (activity.mTicketsNoList != null) {
                activity.mAdapter = new PowerAdapter<String>(activity, R.layout.item_tickets_no_list,
                        activity.mTicketsNoList) {

                    @Override
                    protected void convert(BaseViewHolder holder, String item) {
                        // Labels count from one, so the first row reads 券号1.
                        holder.setText(R.id.tv_ticket_no_label,
                                "券号" + (holder.getPosition() + 1));
                        holder.setText(R.id.tv_ticket_no, activity.dealShow(item));
                    }
                };
                activity.lvTicketsNo.setAdapter(activity.mAdapter);
            }
        }

    }

}
