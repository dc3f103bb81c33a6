/*
 * Shows the signed-in user's older group-buy orders in a list with four filter tabs, and opens an
 * order's detail screen on tap. Each resume sends one list request. onTaskPost parses the returned
 * Orders array into mOrders, resets the filter to all and calls filterList, which copies the
 * matching orders into mShowOrders, the list the adapter was given once in initData. Tab clicks in
 * onClick only change m_filterType and rerun filterList and setClickState, so filtering never goes
 * back to the server. initView must run before initData, because initData attaches the adapter to
 * the ListView that initView looks up.
 */
package com.velralio.android.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.group.GrouponAPI;
import com.velralio.android.group.R;
import com.velralio.android.group.adapter.OldGrouponOrderListAdapter;
import com.velralio.android.group.base.BaseVolleyActivity;
import com.velralio.android.group.entity.OldOrderListEntity;
import com.velralio.android.group.interfaces.CollectionFilter;
import com.velralio.android.group.request.OldOrderListReq;
import com.velralio.android.group.utils.CalendarUtils;
import com.velralio.android.group.utils.CollectionUtils;
import com.velralio.android.group.utils.EventReportTools;
import com.velralio.android.group.utils.GroupUtils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 旧版团购订单列表,旧版
 * <p>
 * Lists the orders from the last six months, up to 50, and lets the user filter them by pay
 * state. The list is fetched again on every resume.
 */
public class OldGrouponOrderListActivity extends BaseVolleyActivity<IResponse<?>>
        implements OldGrouponOrderListAdapter.OnItemClickListener {
    private static final String TAG = "OldGrouponOrderListActivity";
    private static final int ACTIVITY_LIST_TO_QUAN = 10;

    /**
     * Full result of the last list response; each response replaces it instead of merging into it.
     */
    private ArrayList<OldOrderListEntity> mOrders; // 所有订单
    /**
     * Stays the same instance for the activity's life because the adapter holds it, so filterList
     * clears and refills it instead of assigning a new list.
     */
    private ArrayList<OldOrderListEntity> mShowOrders; // 显示的订单，按过滤类型筛选

    private OrderFilter m_filter = null;
    /**
     * The four tab view ids; setClickState walks them so that exactly one tab ends up selected.
     */
    private int[] filterViewId = {
            R.id.hotel_order_filter_all, R.id.hotel_order_filter_notpay,
            R.id.hotel_order_filter_paid, R.id.hotel_order_filter_cancel};
    // 顶部过滤的类型 0: 全部订单，1：未支付，2：已支付，3：已取消
    private int m_filterType = OrderFilter.TYPE_ALL;

    private ListView lvGrouponList;
    private OldGrouponOrderListAdapter adapter;
    private String mUserId; // 用户id

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_old_groupon_order_list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initData();
        setListener();
        EventReportTools.sendPageOpenEvent("grouponOrderHistoryPage"); // 团购历史订单页打点
    }

    private void initView() {
        setHeader(R.string.old_group_groupon_order);
        // Marks the all tab before any data arrives, matching the initial TYPE_ALL filter.
        findViewById(R.id.hotel_order_filter_all).setSelected(true);

        lvGrouponList = (ListView) findViewById(R.id.ordermanage_grouponlist_results);
    }

    private void initData() {
        // 初始化用户ID
        String elongUserId = String.valueOf(User.getInstance().getCardNo());
        // An empty card number and a card number of 0 both become "0", so CardNo in the request is
        // never empty.
        if (TextUtils.isEmpty(elongUserId) || "0".equals(elongUserId)) {
            mUserId = "0";
        } else {
            mUserId = elongUserId;
        }
        m_filter = new OrderFilter();
        mOrders = new ArrayList<>();
        mShowOrders = new ArrayList<>();
        adapter = new OldGrouponOrderListAdapter(this);
        adapter.setOrders(mShowOrders);
        lvGrouponList.setAdapter(adapter);
    }

    private void setListener() {
        // The activity itself is the click listener; onClick tells the tabs apart by view id.
        findViewById(R.id.hotel_order_filter_all).setOnClickListener(this);
        findViewById(R.id.hotel_order_filter_notpay).setOnClickListener(this);
        findViewById(R.id.hotel_order_filter_paid).setOnClickListener(this);
        findViewById(R.id.hotel_order_filter_cancel).setOnClickListener(this);
        adapter.setItemClick(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also follows onCreate, so the first load goes through this same call.
        requestData();
    }

    private void requestData() {
        // One request for the first and only page.
        OldOrderListReq orderReq = new OldOrderListReq();
        orderReq.CardNo = mUserId;
        orderReq.OrderID = 0; // 订单
        orderReq.PageIndex = 0;
        orderReq.PageSize = 50; // 订单条目数50，不分页
        Calendar endDate = CalendarUtils.getCalendarInstance();
        // Cloned so that shifting the start date leaves endDate at now. For example, now
        // 2020-08-15 gives a start of 2020-02-15.
        Calendar startDate = (Calendar) endDate.clone();
        startDate.add(Calendar.MONTH, -6); // 开始日期 六个月前
        orderReq.StartTime = GroupUtils.toJSONDate(startDate); // 开始日期 六个月前
        orderReq.EndTime = GroupUtils.toJSONDate(endDate); // 订单日期 当前
        // The reply arrives in onTaskPost, tagged with GrouponAPI.oldOrderList.
        requestHttp(orderReq, GrouponAPI.oldOrderList, StringResponse.class, true);
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> t) {
        super.onTaskPost(request, t);
        if (t != null) {
            // The API enum attached when the request was sent tells which call this reply answers.
            GrouponAPI action = (GrouponAPI) request.getRequestOption().getHusky();
            StringResponse sResponse = (StringResponse) t;
            String json = sResponse.getContent();
            JSONObject jsonObject = JSON.parseObject(json);
            // When handleIsError returns true, nothing below runs and the previous list stays on
            // screen.
            if (handleIsError(request, jsonObject)) {
                return;
            }

            Log.d(action.getName(), "-->" + jsonObject.toJSONString() + "<--");
            switch (action) {
                case oldOrderList: { // 查询订单列表
                    // The Orders array is re-serialized and parsed into entities.
                    mOrders = (ArrayList<OldOrderListEntity>) JSON.parseArray(jsonObject.getJSONArray("Orders")
                            .toJSONString(), OldOrderListEntity.class);
                    // Each new reply resets the filter to all and reselects that tab, so a tab
                    // chosen before a resume is dropped once the fresh list arrives.
                    m_filterType = OrderFilter.TYPE_ALL;
                    filterList();
                    setClickState(R.id.hotel_order_filter_all);
                }
                break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.hotel_order_filter_all: // 全部
                m_filterType = OrderFilter.TYPE_ALL;
                filterList();
                setClickState(R.id.hotel_order_filter_all);
                break;
            case R.id.hotel_order_filter_paid: // 已支付
                m_filterType = OrderFilter.TYPE_PAYED;
                filterList();
                setClickState(R.id.hotel_order_filter_paid);
                break;
            case R.id.hotel_order_filter_notpay: // 未支付
                m_filterType = OrderFilter.TYPE_UNPAY;
                filterList();
                setClickState(R.id.hotel_order_filter_notpay);
                break;
            case R.id.hotel_order_filter_cancel: // 已取消
                m_filterType = OrderFilter.TYPE_CANCELLED;
                filterList();
                setClickState(R.id.hotel_order_filter_cancel);
                break;
            default:
                break;
        }
    }

    private void setClickState(int viewId) {

        for (int aFilterViewId : filterViewId) {
            if (viewId == aFilterViewId) {
                findViewById(aFilterViewId).setSelected(true);
            } else {
                findViewById(aFilterViewId).setSelected(false);
            }
        }
    }

    public void checkEmptyResults() {
        // Null and empty both count as no results.
        boolean isEmpty = mShowOrders == null || mShowOrders.isEmpty();
        ViewSwitcher resultSwitcher = (ViewSwitcher) findViewById(R.id.ordermanage_grouponlist_mainswitcher);
        // Child 1 is the no-results view and child 0 is the list.
        resultSwitcher.setDisplayedChild(isEmpty ? 1 : 0);
        if (isEmpty) {
            ((TextView) findViewById(R.id.ordermanager_groupon_noresult))
                    .setText(getResources().getStringArray(R.array.old_group_grouponorder_noresults)[m_filterType]);
        }
    }

    private void filterList() {
        // The shared filter object carries the current type into CollectionUtils.filter, which
        // hands each order to accept.
        m_filter.setType(m_filterType);
        ArrayList<OldOrderListEntity> list = (ArrayList<OldOrderListEntity>) CollectionUtils.filter(mOrders, m_filter, true);
        if (mShowOrders != null) {
            mShowOrders.clear();
            mShowOrders.addAll(list);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        checkEmptyResults();
    }

    /**
     * Filter that CollectionUtils.filter applies to mOrders; filterList sets its type before each
     * pass.
     */
    class OrderFilter implements CollectionFilter {

        public static final int TYPE_ALL = 0;
        public static final int TYPE_UNPAY = 1;
        public static final int TYPE_PAYED = 2;
        public static final int TYPE_CANCELLED = 3;

        private int m_type = TYPE_ALL;

        public void setType(int type) {
            m_type = type;
        }

        @Override
        public boolean accept(Object obj) {
            // The all type accepts every element without casting it.
            if (m_type == TYPE_ALL) {
                return true;
            }

            OldOrderListEntity order = (OldOrderListEntity) obj;
            int orderstatus = order.orderStatus;// 订单状态
            int paystatus = order.payStatus;// 支付状态

            // Unpaid means order status 0 with pay status 0. Paid means order status 0 with pay
            // status 1 or 3. Cancelled means order status 2, whatever the pay status. For example,
            // orderStatus 0 with payStatus 3 lands under paid, while orderStatus 1 matches none of
            // the three tabs and shows only under all.
            switch (m_type) {
                case TYPE_UNPAY:
                    return (orderstatus == 0 && (paystatus == 0));
                case TYPE_PAYED:
                    return (orderstatus == 0 && (paystatus == 1 || paystatus == 3));
                case TYPE_CANCELLED:
                    return (orderstatus == 2);
            }
            // Reached only for a type outside 1 to 3, and that type lets every order through.
            return true;
        }
    }

    @Override
    public void itemClick(int position) {
        OldOrderListEntity order = mShowOrders.get(position);
        Intent intent = new Intent(this, OldOrderDetailActivity.class);
        // OldOrderDetailActivity reads this extra with getStringExtra to build its detail request.
        intent.putExtra("OrderID", order.orderID);
        intent.putExtra("perPrice", order.salePrice);
        intent.putExtra("tradeToken", order.tradeNo);
        intent.putExtra("BookingTel", order.bookingTel);
        startActivity(intent);
    }
}
