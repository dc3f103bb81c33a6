/*
 * Feeds a list view with one row per order, drawing each row from an OrderListInfo in the list
 * given to the constructor; setData clears or appends to that list and then asks the view to
 * refresh. getView reuses or builds an OrderListItemView and fills in the names, a change-price
 * note, the stay dates, a coloured state badge and the price. It then shows up to seven
 * ticket-count slots from the row's TicketStatusSummary. The two int arrays are fields shared by
 * every getView call and rewritten for each row, so getView must not run for two rows at once,
 * which holds while the list view calls it on the UI thread. A one-shot layout listener from
 * setLines cuts long names to two lines once the row has been laid out.
 */
package com.velralio.android.group.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.group.R;
import com.velralio.android.group.entity.OrderListInfo;
import com.velralio.android.group.entity.TicketStatusSummary;
import com.velralio.android.group.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyOrderAdapter extends BaseAdapter {

    private static final String TAG = "MyOrderAdapter";
    private Context mContext;
    /**
     * The very list object passed to the constructor; setData clears and fills it in place, so a
     * caller that still holds that list sees the same changes.
     */
    private List<OrderListInfo> mData;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private static final int TAG_FLAG = R.id.tag_flag;
    private static final int TAG_ORDER = R.id.tag_order;
    private DisplayImageOptions options;
    private int mUserType = 0;
    /**
     * Labels from R.array.order_state. getView compares the status text with entry 0, and then
     * with entry 2, to pick the badge colour, so the array needs at least three entries once a
     * status doesn't match entry 0.
     */
    private String[] mOrderStatus;
    /**
     * Labels from R.array.order_use_state, read at the same seven positions as mNumArray, so the
     * array must hold seven entries in that order.
     */
    private String[] mOrderPayedUseState;
    private int[] mNumArray = new int[7]; // 7种数量状态,0:可使用 1:退款中 2:退款失败 3:已过期 4:已使用 5:已退款 6:新票

    /**
     * Compacted list of the mNumArray indexes whose count is above zero, filled from the front for
     * each row; only the first num entries are read, so values left behind them from earlier rows
     * are never used.
     */
    private int[] mNumFlagArray = new int[7];

    public final static int ORDER_STATUS_PAYED = 0; // 已付款
    public final static int ORDER_STATUS_CANCELED = 1;// 已取消
    public final static int ORDER_PAY_STATUS_TO_PAY = 0;
    public final static int ORDER_PAY_STATUS_PAYED = 1;
    public final static int ORDER_USE_STATUS_TO_USE = 0; // 未使用
    public final static int ORDER_USE_STATUS_USED = 1; // 已使用
    public final static int ORDER_USE_STATUS_REFUNDED = 2; // 已退款
    public final static int ORDER_USE_STATUS_TO_PAY = 3; // 未支付

    /**
     * Loads both label arrays once, up front; getView indexes into them for every row it draws.
     */
    public MyOrderAdapter(Context context, List<OrderListInfo> data) {
        this.mContext = context;
        this.mData = data;
        mOrderStatus = mContext.getResources().getStringArray(
                R.array.order_state);
        mOrderPayedUseState = mContext.getResources().getStringArray(
                R.array.order_use_state);
        options = ImageLoaderUtils.getHouseImageOptions();
    }

    /**
     * With addmode false the current rows are dropped first, so the call replaces the list; with
     * true the new rows go after them, e.g. 10 rows plus a page of 10 gives 20.
     * notifyDataSetChanged then makes the list view call getView again for the visible rows.
     */
    public void setData(List<OrderListInfo> data, boolean addmode, int usertype) {
        if (!addmode) {
            this.mData.clear();
        }
        mUserType = usertype;
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<OrderListInfo> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderListItemView itemView = null;
        // A recycled row can be cast straight back because every view this adapter returns is an
        // OrderListItemView; everything below must therefore reset any state a previous row may
        // have left on it.
        if (convertView == null) {
            itemView = new OrderListItemView(mContext);
        } else {
            itemView = (OrderListItemView) convertView;
        }
        OrderListInfo rowData = mData.get(position);
        // Joins hotel and product names with " + "; through string concatenation a null name shows
        // as the word null.
        itemView.tvMyOrderHouseName.setText(rowData.getHotelName() + " + "
                + rowData.getProductName());
        // Registers a fresh one-shot listener on each bind, so a reused row is trimmed again after
        // its new text has been laid out.
        setLines(itemView.tvMyOrderHouseName);
        // 使用时间改变或者延期的的信息
        if (TextUtils.isEmpty(rowData.getChangePriceDesc()))
            itemView.ll_my_order_use_time.setVisibility(View.GONE);
        else {
            // The extra line shows only when there is a change-price description; the branch above
            // hides it again on reused rows that had one before.
            itemView.ll_my_order_use_time.setVisibility(View.VISIBLE);
            itemView.tvMyOrderUseTime.setText(rowData.getChangePriceDesc());
        }

        // The dates' dashes become dots in formateCheckInDate, so the only "-" in the result is
        // the separator it adds.
        itemView.tvMyOrderCheckinDate.setText(formateCheckInDate(rowData
                .getArriveDate(), rowData.getLeaveDate()));

        // A missing summary leaves orderState null: the row shows no state text and no colour.
        String orderState = rowData.getTicketStatusSummary() != null
                ? rowData.getTicketStatusSummary().getStatus() : null;
        Log.d(TAG, "position = " + position + ", orderState = " + orderState);

        // Badge colour: green when the status equals the first order_state label, red when it
        // equals the third, a neutral colour for any other text, and transparent when there is no
        // status. The match is on the exact string, so the summary's status text has to be
        // identical to a resource label to be coloured.
        if (!TextUtils.isEmpty(orderState) && mOrderStatus != null) {
            if (orderState.equals(mOrderStatus[0])) {
                itemView.tvMyOrderState.setBackgroundColor(mContext
                        .getResources().getColor(R.color.theme_green_payed));
            } else if (orderState.equals(mOrderStatus[2])) {
                itemView.tvMyOrderState.setBackgroundColor(mContext
                        .getResources().getColor(R.color.theme_red_unpayed));
            } else {
                itemView.tvMyOrderState.setBackgroundColor(mContext
                        .getResources().getColor(R.color.theme_text_light_other));
            }
        } else {
            itemView.tvMyOrderState.setBackgroundColor(Color.TRANSPARENT);
        }
        // Setting null clears any badge text left on a reused row.
        itemView.tvMyOrderState.setText(orderState);

        // 每在开始时赋初值
        itemView.check_in_number_state.setVisibility(View.GONE);
        // A reused row may still show the slots of the row it held before, so every slot and all
        // three containers are hidden first, and only the ones this row needs are shown again
        // below.
        itemView.check_in_state1.setVisibility(View.GONE);
        itemView.check_in_state2.setVisibility(View.GONE);
        itemView.check_in_state3.setVisibility(View.GONE);
        itemView.check_in_number_state_next.setVisibility(View.GONE);
        itemView.check_in_state4.setVisibility(View.GONE);
        itemView.check_in_state5.setVisibility(View.GONE);
        itemView.check_in_state6.setVisibility(View.GONE);
        itemView.check_in_number_state_last.setVisibility(View.GONE);
        itemView.check_in_state7.setVisibility(View.GONE);

        TicketStatusSummary ticketStatusSummary = rowData
                .getTicketStatusSummary();

        // 有多少张券 多少张待使用 多少张已使用
        if (ticketStatusSummary != null) {
            // 顺序为：可使用 退款中 退款失败 已过期 已使用 已退款 新票
            mNumArray[0] = ticketStatusSummary.getCanUse();
            mNumArray[1] = ticketStatusSummary.getRefunding();
            mNumArray[2] = ticketStatusSummary.getRefundFail();
            mNumArray[3] = ticketStatusSummary.getExpired();
            mNumArray[4] = ticketStatusSummary.getUsed();
            mNumArray[5] = ticketStatusSummary.getRefundSuccess();
            mNumArray[6] = ticketStatusSummary.getNewTicket();

            Log.d(TAG, "order Status = " + orderState + ", refunded.no = "
                    + mNumArray[5] + ", refundedfai.no = " + mNumArray[2]
                    + ", refunding.no = " + mNumArray[1] + ", canuse.no = "
                    + mNumArray[0] + ", used.no = " + mNumArray[4]
                    + ", expired.no = " + mNumArray[3] + ", init.no = "
                    + mNumArray[6]);

            // 有几种状态
            int num = 0;
            // Walks the seven counts in fixed order and records the index of each positive count;
            // zero and negative counts are left out. Example: canUse 2, used 1 and all others 0
            // give mNumFlagArray starting 0, 4 and num 2.
            for (int i = 0; i < mNumArray.length; i++) {
                Log.d(TAG, "mNumArray[" + i + "] = " + mNumArray[i]);
                if (mNumArray[i] > 0) {
                    mNumFlagArray[num] = i;
                    num++;
                }
            }
            // num picks how many slots to fill: slot k gets the label
            // mOrderPayedUseState[mNumFlagArray[k-1]] and that index's count. Continuing the
            // example, slot 1 shows label 0 with "2" and slot 2 shows label 4 with "1".
            switch (num) {
                case 0:
                    Log.d(TAG, "all status number is 0 !!");
                    // No positive count: every slot stays hidden from the reset above.
                    break;

                case 1:
                    itemView.check_in_state1_label.setText(mOrderPayedUseState[mNumFlagArray[0]]);
                    itemView.check_in_state1_value.setText(String.valueOf(mNumArray[mNumFlagArray[0]]));
                    itemView.check_in_number_state.setVisibility(View.VISIBLE);
                    itemView.check_in_state1.setVisibility(View.VISIBLE);
                    break;

                case 2:
                    itemView.check_in_state1_label.setText(mOrderPayedUseState[mNumFlagArray[0]]);
                    itemView.check_in_state1_value.setText(String.valueOf(mNumArray[mNumFlagArray[0]]));
                    itemView.check_in_state2_label.setText(mOrderPayedUseState[mNumFlagArray[1]]);
                    itemView.check_in_state2_value.setText(String.valueOf(mNumArray[mNumFlagArray[1]]));

                    itemView.check_in_number_state.setVisibility(View.VISIBLE);
                    itemView.check_in_state1.setVisibility(View.VISIBLE);
                    itemView.check_in_state2.setVisibility(View.VISIBLE);
                    break;

                case 3:
                    itemView.check_in_state1_label.setText(mOrderPayedUseState[mNumFlagArray[0]]);
                    itemView.check_in_state1_value.setText(String.valueOf(mNumArray[mNumFlagArray[0]]));
                    itemView.check_in_state2_label.setText(mOrderPayedUseState[mNumFlagArray[1]]);
                    itemView.check_in_state2_value.setText(String.valueOf(mNumArray[mNumFlagArray[1]]));
                    itemView.check_in_state3_label.setText(mOrderPayedUseState[mNumFlagArray[2]]);
                    itemView.check_in_state3_value.setText(String.valueOf(mNumArray[mNumFlagArray[2]]));
                    itemView.check_in_number_state.setVisibility(View.VISIBLE);
                    itemView.check_in_state1.setVisibility(View.VISIBLE);
                    itemView.check_in_state2.setVisibility(View.VISIBLE);
                    itemView.check_in_state3.setVisibility(View.VISIBLE);
                    break;

                // From the fourth slot on, check_in_number_state_next is shown together with slots
                // 4 to 6, while slots 1 to 3 appear with check_in_number_state.
                case 4:
                    itemView.check_in_state1_label.setText(mOrderPayedUseState[mNumFlagArray[0]]);
                    itemView.check_in_state1_value.setText(String.valueOf(mNumArray[mNumFlagArray[0]]));
                    itemView.check_in_state2_label.setText(mOrderPayedUseState[mNumFlagArray[1]]);
                    itemView.check_in_state2_value.setText(String.valueOf(mNumArray[mNumFlagArray[1]]));
                    itemView.check_in_state3_label.setText(mOrderPayedUseState[mNumFlagArray[2]]);
                    itemView.check_in_state3_value.setText(String.valueOf(mNumArray[mNumFlagArray[2]]));
                    itemView.check_in_state4_label.setText(mOrderPayedUseState[mNumFlagArray[3]]);
                    itemView.check_in_state4_value.setText(String.valueOf(mNumArray[mNumFlagArray[3]]));
                    itemView.check_in_number_state.setVisibility(View.VISIBLE);
                    itemView.check_in_state1.setVisibility(View.VISIBLE);
                    itemView.check_in_state2.setVisibility(View.VISIBLE);
                    itemView.check_in_state3.setVisibility(View.VISIBLE);
                    itemView.check_in_number_state_next.setVisibility(View.VISIBLE);
                    itemView.check_in_state4.setVisibility(View.VISIBLE);
                    break;

                case 5:
                    itemView.check_in_state1_label.setText(mOrderPayedUseState[mNumFlagArray[0]]);
                    itemView.check_in_state1_value.setText(String.valueOf(mNumArray[mNumFlagArray[0]]));
                    itemView.check_in_state2_label.setText(mOrderPayedUseState[mNumFlagArray[1]]);
                    itemView.check_in_state2_value.setText(String.valueOf(mNumArray[mNumFlagArray[1]]));
                    itemView.check_in_state3_label.setText(mOrderPayedUseState[mNumFlagArray[2]]);
                    itemView.check_in_state3_value.setText(String.valueOf(mNumArray[mNumFlagArray[2]]));
                    itemView.check_in_state4_label.setText(mOrderPayedUseState[mNumFlagArray[3]]);
                    itemView.check_in_state4_value.setText(String.valueOf(mNumArray[mNumFlagArray[3]]));
                    itemView.check_in_state5_label.setText(mOrderPayedUseState[mNumFlagArray[4]]);
                    itemView.check_in_state5_value.setText(String.valueOf(mNumArray[mNumFlagArray[4]]));
                    itemView.check_in_number_state.setVisibility(View.VISIBLE);
                    itemView.check_in_state1.setVisibility(View.VISIBLE);
                    itemView.check_in_state2.setVisibility(View.VISIBLE);
                    itemView.check_in_state3.setVisibility(View.VISIBLE);
                    itemView.check_in_number_state_next.setVisibility(View.VISIBLE);
                    itemView.check_in_state4.setVisibility(View.VISIBLE);
                    itemView.check_in_state5.setVisibility(View.VISIBLE);
                    break;

                case 6:
                    itemView.check_in_state1_label.setText(mOrderPayedUseState[mNumFlagArray[0]]);
                    itemView.check_in_state1_value.setText(String.valueOf(mNumArray[mNumFlagArray[0]]));
                    itemView.check_in_state2_label.setText(mOrderPayedUseState[mNumFlagArray[1]]);
                    itemView.check_in_state2_value.setText(String.valueOf(mNumArray[mNumFlagArray[1]]));
                    itemView.check_in_state3_label.setText(mOrderPayedUseState[mNumFlagArray[2]]);
                    itemView.check_in_state3_value.setText(String.valueOf(mNumArray[mNumFlagArray[2]]));
                    itemView.check_in_state4_label.setText(mOrderPayedUseState[mNumFlagArray[3]]);
                    itemView.check_in_state4_value.setText(String.valueOf(mNumArray[mNumFlagArray[3]]));
                    itemView.check_in_state5_label.setText(mOrderPayedUseState[mNumFlagArray[4]]);
                    itemView.check_in_state5_value.setText(String.valueOf(mNumArray[mNumFlagArray[4]]));
                    itemView.check_in_state6_label.setText(mOrderPayedUseState[mNumFlagArray[5]]);
                    itemView.check_in_state6_value.setText(String.valueOf(mNumArray[mNumFlagArray[5]]));
                    itemView.check_in_number_state.setVisibility(View.VISIBLE);
                    itemView.check_in_state1.setVisibility(View.VISIBLE);
                    itemView.check_in_state2.setVisibility(View.VISIBLE);
                    itemView.check_in_state3.setVisibility(View.VISIBLE);
                    itemView.check_in_number_state_next.setVisibility(View.VISIBLE);
                    itemView.check_in_state4.setVisibility(View.VISIBLE);
                    itemView.check_in_state5.setVisibility(View.VISIBLE);
                    itemView.check_in_state6.setVisibility(View.VISIBLE);
                    break;

                // All seven counts are positive: check_in_number_state_last is shown as well,
                // together with slot 7.
                case 7:
                    itemView.check_in_state1_label.setText(mOrderPayedUseState[mNumFlagArray[0]]);
                    itemView.check_in_state1_value.setText(String.valueOf(mNumArray[mNumFlagArray[0]]));
                    itemView.check_in_state2_label.setText(mOrderPayedUseState[mNumFlagArray[1]]);
                    itemView.check_in_state2_value.setText(String.valueOf(mNumArray[mNumFlagArray[1]]));
                    itemView.check_in_state3_label.setText(mOrderPayedUseState[mNumFlagArray[2]]);
                    itemView.check_in_state3_value.setText(String.valueOf(mNumArray[mNumFlagArray[2]]));
                    itemView.check_in_state4_label.setText(mOrderPayedUseState[mNumFlagArray[3]]);
                    itemView.check_in_state4_value.setText(String.valueOf(mNumArray[mNumFlagArray[3]]));
                    itemView.check_in_state5_label.setText(mOrderPayedUseState[mNumFlagArray[4]]);
                    itemView.check_in_state5_value.setText(String.valueOf(mNumArray[mNumFlagArray[4]]));
                    itemView.check_in_state6_label.setText(mOrderPayedUseState[mNumFlagArray[5]]);
                    itemView.check_in_state6_value.setText(String.valueOf(mNumArray[mNumFlagArray[5]]));
                    itemView.check_in_state7_label.setText(mOrderPayedUseState[mNumFlagArray[6]]);
                    itemView.check_in_state7_value.setText(String.valueOf(mNumArray[mNumFlagArray[6]]));
                    itemView.check_in_number_state.setVisibility(View.VISIBLE);
                    itemView.check_in_state1.setVisibility(View.VISIBLE);
                    itemView.check_in_state2.setVisibility(View.VISIBLE);
                    itemView.check_in_state3.setVisibility(View.VISIBLE);
                    itemView.check_in_number_state_next.setVisibility(View.VISIBLE);
                    itemView.check_in_state4.setVisibility(View.VISIBLE);
                    itemView.check_in_state5.setVisibility(View.VISIBLE);
                    itemView.check_in_state6.setVisibility(View.VISIBLE);
                    itemView.check_in_number_state_last.setVisibility(View.VISIBLE);
                    itemView.check_in_state7.setVisibility(View.VISIBLE);
                    break;

                // num can't exceed seven, the length of mNumArray, so this branch isn't reached.
                default:
                    break;
            }

        } else {
            // Without a summary every slot stays hidden from the reset, and mNumArray keeps the
            // previous row's counts, which nothing reads in this branch.
            Log.d(TAG, "null ticketStatusSummary !!!");
        }

        String sumPrice = rowData.getSumPrice();
        Log.d(TAG, "sumPrice = " + sumPrice);
        if (!TextUtils.isEmpty(sumPrice)) {
            // Rounds the price up to a whole number before showing it, e.g. "99.10" gives 100 and
            // "99" stays 99. The text must parse as a number, since Double.parseDouble throws
            // NumberFormatException otherwise; a value beyond the int range is clamped by the
            // cast.
            int roundedPrice = (int) (Math.ceil(Double.parseDouble(sumPrice)));
            itemView.tv_my_order_price.setText(mContext.getResources()
                    .getString(R.string.symbol_yuan) + roundedPrice);
        } else {
            // With no price the row shows the currency symbol followed by a dash.
            itemView.tv_my_order_price.setText(mContext.getResources()
                    .getString(R.string.symbol_yuan) + "-");
        }
        // The same OrderListItemView instance comes back as convertView when the list recycles
        // this row.
        return itemView;

    }

    /**
     * A row that inflates item_my_order into itself and keeps direct references to its views, so
     * getView can refill a recycled row without searching for views again. As an inner class, each
     * instance also holds a reference to the adapter.
     */
    class OrderListItemView extends LinearLayout {
        public TextView tvMyOrderHouseName;
        public TextView tvMyOrderUseTime;
        public TextView tvMyOrderCheckinDate;
        public TextView tvMyOrderState;
        public TextView tv_my_order_price;

        public LinearLayout check_in_number_state;
        public LinearLayout check_in_number_state_next;
        public LinearLayout check_in_number_state_last;

        public LinearLayout ll_my_order_use_time;

        public LinearLayout check_in_state1;
        public LinearLayout check_in_state2;
        public LinearLayout check_in_state3;
        public LinearLayout check_in_state4;
        public LinearLayout check_in_state5;
        public LinearLayout check_in_state6;
        public LinearLayout check_in_state7;

        public TextView check_in_state1_label;
        public TextView check_in_state2_label;
        public TextView check_in_state3_label;
        public TextView check_in_state4_label;
        public TextView check_in_state5_label;
        public TextView check_in_state6_label;
        public TextView check_in_state7_label;

        public TextView check_in_state1_value;
        public TextView check_in_state2_value;
        public TextView check_in_state3_value;
        public TextView check_in_state4_value;
        public TextView check_in_state5_value;
        public TextView check_in_state6_value;
        public TextView check_in_state7_value;


        public OrderListItemView(Context context) {
            super(context);
            // Passing this as the root attaches the inflated views as children of this
            // LinearLayout, which initView then finds by id.
            LayoutInflater.from(context).inflate(R.layout.item_my_order, this);
            initView();
        }

        /**
         * Each lookup must match an id in item_my_order; a missing id leaves its field null, and
         * getView then fails when it uses that field.
         */
        private void initView() {
            tvMyOrderHouseName = (TextView) findViewById(R.id.tv_my_order_house_name);
            tvMyOrderUseTime = (TextView) findViewById(R.id.tv_my_order_use_time_value);
            tvMyOrderCheckinDate = (TextView) findViewById(R.id.tv_my_order_check_in_date_value);
            tvMyOrderState = (TextView) findViewById(R.id.tv_my_order_state);
            tv_my_order_price = (TextView) findViewById(R.id.tv_my_order_price_value);

            check_in_number_state = (LinearLayout) findViewById(R.id.check_in_number_state);
            check_in_number_state_next = (LinearLayout) findViewById(R.id.check_in_number_state_next);
            check_in_number_state_last = (LinearLayout) findViewById(R.id.check_in_number_state_last);
            ll_my_order_use_time = (LinearLayout) findViewById(R.id.ll_my_order_use_time);

            check_in_state1 = (LinearLayout) findViewById(R.id.check_in_state1);
            check_in_state2 = (LinearLayout) findViewById(R.id.check_in_state2);
            check_in_state3 = (LinearLayout) findViewById(R.id.check_in_state3);
            check_in_state4 = (LinearLayout) findViewById(R.id.check_in_state4);
            check_in_state5 = (LinearLayout) findViewById(R.id.check_in_state5);
            check_in_state6 = (LinearLayout) findViewById(R.id.check_in_state6);
            check_in_state7 = (LinearLayout) findViewById(R.id.check_in_state7);

            check_in_state1_label = (TextView) findViewById(R.id.check_in_state1_label);
            check_in_state2_label = (TextView) findViewById(R.id.check_in_state2_label);
            check_in_state3_label = (TextView) findViewById(R.id.check_in_state3_label);
            check_in_state4_label = (TextView) findViewById(R.id.check_in_state4_label);
            check_in_state5_label = (TextView) findViewById(R.id.check_in_state5_label);
            check_in_state6_label = (TextView) findViewById(R.id.check_in_state6_label);
            check_in_state7_label = (TextView) findViewById(R.id.check_in_state7_label);

            check_in_state1_value = (TextView) findViewById(R.id.check_in_state1_value);
            check_in_state2_value = (TextView) findViewById(R.id.check_in_state2_value);
            check_in_state3_value = (TextView) findViewById(R.id.check_in_state3_value);
            check_in_state4_value = (TextView) findViewById(R.id.check_in_state4_value);
            check_in_state5_value = (TextView) findViewById(R.id.check_in_state5_value);
            check_in_state6_value = (TextView) findViewById(R.id.check_in_state6_value);
            check_in_state7_value = (TextView) findViewById(R.id.check_in_state7_value);
        }
    }

    /**
     * A null or empty date becomes an empty side, so two missing dates give just "-" and one
     * missing date leaves a lone dash at that end.
     */
    private String formateCheckInDate(String checkInDate, String checkOutDate) {
        checkInDate = TextUtils.isEmpty(checkInDate) ? "" : checkInDate.replace("-", ".");
        checkOutDate = TextUtils.isEmpty(checkOutDate) ? "" : checkOutDate.replace("-", ".");
        return checkInDate + "-" + checkOutDate;
    }

    /**
     * 超过两行时截断并在末尾加省略号
     *
     * @param tv
     */
    private void setLines(final TextView tv) {
        // The observer is fetched again inside the callback because the one captured here may no
        // longer be alive when the layout pass runs.
        ViewTreeObserver observer = tv.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = tv.getViewTreeObserver();
                // Removing the listener first keeps it one-shot; setText below causes another
                // layout, and a listener still attached would run again on each pass.
                obs.removeGlobalOnLayoutListener(this);
                int line = tv.getLineCount();
                // The cut happens only past two lines. getLineStart(2) is the character offset
                // where the third line begins; the text is cut one character before it and six
                // dots are added, e.g. offset 30 keeps characters 0 to 28.
                if (line > 2) {
                    int offset = tv.getLayout().getLineStart(2);
                    String oldContent = tv.getText().toString();
                    String efficentContent = oldContent.substring(0,
                            offset - 1);
                    efficentContent += "......";
                    tv.setText(efficentContent);
                }
            }
        });
    }

}
