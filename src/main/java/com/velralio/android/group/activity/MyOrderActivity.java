/*
 * Shows the signed-in user's group-buy orders under three tabs (all, paid, unpaid), each with its
 * own list view, adapter, data list and next-page counter. Each tab change, pull-down refresh,
 * load-more and resume sets mOrderStatus and calls getOrderList, which sends that status with the
 * page request. onTaskPost reads the status back from the request to pick the tab whose list
 * refreshOrderList fills. refreshOrderList drops orders whose ticket status is not in the
 * order_state array and advances the page counter after a full page. A long press asks for
 * confirmation and then deletes the chosen order by its gorderId; a tap opens OrderDetailActivity.
 */
package com.velralio.android.group.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.group.GrouponAPI;
import com.velralio.android.group.R;
import com.velralio.android.group.adapter.MyOrderAdapter;
import com.velralio.android.group.base.BaseVolleyActivity;
import com.velralio.android.group.base.DialogUtils;
import com.velralio.android.group.entity.OrderListInfo;
import com.velralio.android.group.entity.TicketStatusSummary;
import com.velralio.android.group.entity.response.OrderListResponse;
import com.velralio.android.group.request.GetOrderListReq;
import com.velralio.android.group.request.GrouponDeleteOrderRequest;
import com.velralio.android.group.ui.SuperListView;
import com.velralio.android.group.utils.Debug;
import com.velralio.android.group.utils.EventReportTools;
import com.velralio.android.group.utils.ToastUtils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the item click and long-click listener for all three order lists, and as the click
 * handler for the hidden history-order button.
 */
public class MyOrderActivity extends BaseVolleyActivity<IResponse<?>> implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {

	private static final String TAG = MyOrderActivity.class.getSimpleName();

	/**
	 * These values are sent as the request status and choose the tab's list, adapter and page
	 * counter; showNoRestultView maps them to no-result text indexes 0, 2 and 1.
	 */
	public static final int ORDER_STATUS_ALL = 0;

	public static final int ORDER_STATUS_PAYED = 1;

	public static final int ORDER_STATUS_UNPAYED = 2;

	private static final int REQUEST_ACTIVITY_PAYMENT = 0;

	/**
	 * A page index equal to this marks a first page: the list is cleared and the refresh, not the
	 * load-more, is completed.
	 */
	private static final int INDEX_START = 1;

	/**
	 * Tab that requests and deletions act on; onTaskPost swaps it to the responding tab's status
	 * while a list response is processed, then puts it back.
	 */
	private int mOrderStatus = ORDER_STATUS_ALL;

	/**
	 * Next page to request for each tab; it moves past the start only after a response carries a
	 * full page.
	 */
	private int mPageIndexOfListAll = INDEX_START;

	private int mPageIndexOfListPayed = INDEX_START;

	private int mPageIndexOfListUnPayed = INDEX_START;

	/**
	 * Page size sent with every list request. A response with fewer orders than this, counted
	 * before filtering, is treated as the last page.
	 */
	public static final int ORDER_COUNT_ONETIME = 20;

	/**
	 * Stays 0 in this class and is only passed through to the adapter's setData.
	 */
	private int mUserType = 0;

	private String mUserId;

	private GetOrderListReq mOrderListParam = null;

	private LinearLayout llMyOrderView;

	private TextView tvMyOrderAll;
	private TextView tvMyOrderPayed;
	private TextView tvMyOrderUnPayed;
	/**
	 * View id of the selected tab; refreshOrderList uses it to tell whether a response's list is
	 * the one on screen.
	 */
	private int mLastTabID;

	private SuperListView lvMyOrderAll;
	private SuperListView lvMyOrderPayed;
	private SuperListView lvMyOrderUnPayed;

	private TextView tvMyOrderNoResult;

	/**
	 * Each list is handed to its adapter, and an empty list makes a tab fetch its first page when
	 * it is selected.
	 */
	private List<OrderListInfo> mOrderListDataAll;
	private List<OrderListInfo> mOrderListDataPayed;
	private List<OrderListInfo> mOrderListDataUnPayed;

	private MyOrderAdapter mAdapterAll;
	private MyOrderAdapter mAdapterPayed;
	private MyOrderAdapter mAdapterUnPayed;

	private ImageView ivMessage;

	private TextView tvHistoryOrder;

	/**
	 * Created on the first delete and reused for every later one, with only its fields
	 * overwritten.
	 */
	GrouponDeleteOrderRequest mGrouponDeleteOrderRequest;
	/**
	 * List position of the last long press, kept because deleteOrder runs later, from the dialog
	 * callback.
	 */
	int mPosition;

	// 订单详情，取删除订单信息
	OrderListInfo mSelectedOrder;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ToastUtils.init(this);
		mLastTabID = R.id.tv_my_order_all;

		mUserId = String.valueOf(User.getInstance().getCardNo());
		// No orders are requested here; the first load comes from onResume, which runs after
		// onCreate.
		onInitViews();
		EventReportTools.sendPageOpenEvent("grouponOrderListPage");
	}

	/**
	 * Callers must set mOrderStatus first, because it picks the status sent and also the list that
	 * onTaskPost fills with the response.
	 */
	private void getOrderList(int pageIndex) {

		// A new request each time: its status tells onTaskPost which tab's list the answer is for.
		mOrderListParam = new GetOrderListReq();

		mOrderListParam.userId = mUserId;
		mOrderListParam.pageSize = ORDER_COUNT_ONETIME;
		mOrderListParam.status = mOrderStatus;
		mOrderListParam.pageNo = pageIndex;

		// The response comes back through onTaskPost, whose getOrderList branch routes it by the
		// status set just above.
		requestHttp(mOrderListParam, GrouponAPI.getOrderList, StringResponse.class, true);

		Debug.d(TAG, "getOrderList : orderStatus = " + mOrderStatus);
		Debug.d(TAG, "Request:" + JSON.toJSONString(mOrderListParam));
		Debug.d(TAG, "URL:" + mOrderListParam.getUrl());
	}

	private void onInitViews() {
		llMyOrderView = (LinearLayout) findViewById(R.id.ll_my_order_view);
		tvMyOrderAll = (TextView) findViewById(R.id.tv_my_order_all);
		tvMyOrderPayed = (TextView) findViewById(R.id.tv_my_order_payed);
		tvMyOrderUnPayed = (TextView) findViewById(R.id.tv_my_order_unpayed);
		lvMyOrderAll = (SuperListView) findViewById(R.id.lv_my_order_all);
		lvMyOrderPayed = (SuperListView) findViewById(R.id.lv_my_order_payed);
		lvMyOrderUnPayed = (SuperListView) findViewById(R.id.lv_my_order_un_payed);

		tvMyOrderNoResult = (TextView) findViewById(R.id.tv_my_order_noresult);

		findViewById(R.id.common_head_back).setVisibility(View.VISIBLE);
		ivMessage = (ImageView) findViewById(R.id.common_message);
		ivMessage.setVisibility(View.GONE);

		// The history button is hidden, but its clicks still reach onClick, which opens
		// OldGrouponOrderListActivity.
		tvHistoryOrder = (TextView) findViewById(R.id.common_reset);
		tvHistoryOrder.setVisibility(View.GONE);
		tvHistoryOrder.setText(getResources().getString(R.string.history_order));
		tvHistoryOrder.setOnClickListener(this);

		// The All tab starts selected, which matches the defaults of mLastTabID and mOrderStatus.
		tvMyOrderAll.setSelected(true);
		mOrderListDataAll = new ArrayList<OrderListInfo>();
		mOrderListDataPayed = new ArrayList<OrderListInfo>();
		mOrderListDataUnPayed = new ArrayList<OrderListInfo>();

		// Each adapter wraps its tab's data list, and the list views below are bound to these
		// adapters.
		mAdapterAll = new MyOrderAdapter(this, mOrderListDataAll);
		mAdapterPayed = new MyOrderAdapter(this, mOrderListDataPayed);
		mAdapterUnPayed = new MyOrderAdapter(this, mOrderListDataUnPayed);

		lvMyOrderAll.setOnItemClickListener(this);
		lvMyOrderPayed.setOnItemClickListener(this);
		lvMyOrderUnPayed.setOnItemClickListener(this);

		lvMyOrderAll.setOnItemLongClickListener(this);
		lvMyOrderPayed.setOnItemLongClickListener(this);
		lvMyOrderUnPayed.setOnItemLongClickListener(this);

		lvMyOrderAll.setAdapter(mAdapterAll);
		lvMyOrderPayed.setAdapter(mAdapterPayed);
		lvMyOrderUnPayed.setAdapter(mAdapterUnPayed);

		addListener();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// The position must be stored now, because the dialog's button callback runs later and
		// takes no position.
		mPosition = position;
		DialogUtils.showConfirmDialog(this, null, getString(R.string.delete_order),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Dialog clicks are ignored while the base class's isWindowLocked reports
						// true.
						if (isWindowLocked()) {
							return;
						}
						if (which == DialogInterface.BUTTON_POSITIVE) {
							deleteOrder();
						}
					}
				});

		// Returning true marks the long press as handled.
		return true;
	}

	private void deleteOrder() {

		Debug.d(TAG, "onItemLongClick : mOrderStatus = " + mOrderStatus + ", position = " + mPosition);
		// 筛选指定条件的订单，不从原来list里面筛选
		switch (mOrderStatus) {
		case ORDER_STATUS_ALL: {
			// The position is shifted down by one before indexing, so a long press at list
			// position 3 deletes the order at data index 2.
			mSelectedOrder = mAdapterAll.getData().get(mPosition - 1);

			break;
		}
		case ORDER_STATUS_PAYED: {
			mSelectedOrder = mAdapterPayed.getData().get(mPosition - 1);

			break;
		}
		case ORDER_STATUS_UNPAYED: {
			mSelectedOrder = mAdapterUnPayed.getData().get(mPosition - 1);

			break;
		}

		// An unknown status leaves mSelectedOrder as it was, so the last chosen order would be
		// sent.
		default:

			break;
		}

		if (mGrouponDeleteOrderRequest == null) {

			mGrouponDeleteOrderRequest = new GrouponDeleteOrderRequest();
		}

		// 使用GorderId来删除订单
		mGrouponDeleteOrderRequest.gorderId = mSelectedOrder.getGorderId();
		mGrouponDeleteOrderRequest.userId = mUserId;

		// onTaskPost's deleteOrder branch removes the order from the current tab's list only when
		// the server reports no error.
		requestHttp(mGrouponDeleteOrderRequest, GrouponAPI.deleteOrder, StringResponse.class, true);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps are dropped while the window is locked.
		if (isWindowLocked()) {
			return;
		}
		startOrderDetailActivity(position, id);

	}

	private void startOrderDetailActivity(int position, long id) {
		// 筛选指定条件的订单，不从原来list里面筛选
		switch (mOrderStatus) {
		case ORDER_STATUS_ALL: {
			// Same one-position offset as in deleteOrder. If the status matches no case, the
			// previously chosen order stays in mSelectedOrder.
			mSelectedOrder = mAdapterAll.getData().get(position - 1);

			break;
		}
		case ORDER_STATUS_PAYED: {
			mSelectedOrder = mAdapterPayed.getData().get(position - 1);

			break;
		}
		case ORDER_STATUS_UNPAYED: {
			mSelectedOrder = mAdapterUnPayed.getData().get(position - 1);

			break;
		}

		default:

			break;
		}

		Intent intent = new Intent(this, OrderDetailActivity.class);

		// mSelectedOrder is null only when no order has been chosen since the activity was created
		// and the status matched no tab.
		if (null != mSelectedOrder) {

			intent.putExtra("gorderId", mSelectedOrder.getGorderId());

			startActivity(intent);
		} else {

			Debug.d(TAG, "mSelectedOrder is null , do not go to OrderDetailActivity!!");
		}
	}

	/**
	 * 处理tab切换
	 */
	View.OnClickListener tabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			int id = view.getId();
			// Any tab click hides the no-result text; a later empty first page shows it again.
			tvMyOrderNoResult.setVisibility(View.GONE);
			Debug.d(TAG, "onTabClick mLastTabId = " + mLastTabID + ", id = " + id);
			// A click on the tab already selected does nothing, so its list is neither reloaded
			// nor hidden.
			if (mLastTabID != id) {
				switch (id) {
				case R.id.tv_my_order_all:
					mOrderStatus = ORDER_STATUS_ALL;
					// A tab that already holds orders shows them without a request; an empty one
					// restarts at page 1.
					if (mOrderListDataAll == null || mOrderListDataAll.size() == 0) {
						mPageIndexOfListAll = INDEX_START;
						getOrderList(mPageIndexOfListAll);
					}
					lvMyOrderAll.setVisibility(View.VISIBLE);
					lvMyOrderPayed.setVisibility(View.GONE);
					lvMyOrderUnPayed.setVisibility(View.GONE);
					break;
				case R.id.tv_my_order_payed:
					mOrderStatus = ORDER_STATUS_PAYED;
					if (mOrderListDataPayed == null || mOrderListDataPayed.size() == 0) {
						mPageIndexOfListPayed = INDEX_START;
						getOrderList(mPageIndexOfListPayed);
					}
					lvMyOrderAll.setVisibility(View.GONE);
					lvMyOrderPayed.setVisibility(View.VISIBLE);
					lvMyOrderUnPayed.setVisibility(View.GONE);
					break;
				case R.id.tv_my_order_unpayed:
					mOrderStatus = ORDER_STATUS_UNPAYED;
					if (mOrderListDataUnPayed == null || mOrderListDataUnPayed.size() == 0) {
						mPageIndexOfListUnPayed = INDEX_START;
						getOrderList(mPageIndexOfListUnPayed);
					}
					lvMyOrderAll.setVisibility(View.GONE);
					lvMyOrderPayed.setVisibility(View.GONE);
					lvMyOrderUnPayed.setVisibility(View.VISIBLE);
					break;

				default:
					break;
				}
				// Moves the selected look from the old tab to the new one and records the new tab
				// for the shown-list test in refreshOrderList.
				findViewById(mLastTabID).setSelected(false);
				mLastTabID = id;
				view.setSelected(true);
			}
		}
	};

	private void addListener() {
		tvMyOrderAll.setOnClickListener(tabClickListener);
		tvMyOrderPayed.setOnClickListener(tabClickListener);
		tvMyOrderUnPayed.setOnClickListener(tabClickListener);

		// Each refresh and load-more listener sets mOrderStatus before requesting, because the
		// request carries that status and onTaskPost routes the response by it.
		lvMyOrderAll.setOnRefreshListener(new SuperListView.OnPullDownRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull-down refresh restarts at page 1, so refreshOrderList clears the list
				// before adding the response.
				mPageIndexOfListAll = INDEX_START;
				mOrderStatus = ORDER_STATUS_ALL;
				getOrderList(mPageIndexOfListAll);
			}
		});
		lvMyOrderAll.setOnLoadMoreListener(new SuperListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// 加载更多
				mOrderStatus = ORDER_STATUS_ALL;
				// Load-more sends the stored next page, which refreshOrderList advanced after the
				// last full page.
				getOrderList(mPageIndexOfListAll);
			}
		});
		lvMyOrderPayed.setOnRefreshListener(new SuperListView.OnPullDownRefreshListener() {
			@Override
			public void onRefresh() {
				mPageIndexOfListPayed = INDEX_START;
				mOrderStatus = ORDER_STATUS_PAYED;
				getOrderList(mPageIndexOfListPayed);

			}
		});
		lvMyOrderPayed.setOnLoadMoreListener(new SuperListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// 加载更多
				mOrderStatus = ORDER_STATUS_PAYED;
				getOrderList(mPageIndexOfListPayed);
			}
		});
		lvMyOrderUnPayed.setOnRefreshListener(new SuperListView.OnPullDownRefreshListener() {
			@Override
			public void onRefresh() {
				mPageIndexOfListUnPayed = INDEX_START;
				mOrderStatus = ORDER_STATUS_UNPAYED;
				getOrderList(mPageIndexOfListUnPayed);
			}
		});
		lvMyOrderUnPayed.setOnLoadMoreListener(new SuperListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// 加载更多
				mOrderStatus = ORDER_STATUS_UNPAYED;
				getOrderList(mPageIndexOfListUnPayed);
			}
		});
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_my_order);
		setHeader(getResources().getString(R.string.order));
	}

	@Override
	protected void onPause() {
		super.onPause();
		Debug.d(TAG, "mOrderStatus = " + mOrderStatus);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Every resume, including the first after onCreate, empties all three tabs and reloads
		// only the current one; the other tabs reload when next selected because their lists are
		// now empty.
		mOrderListDataAll.clear();
		mOrderListDataPayed.clear();
		mOrderListDataUnPayed.clear();
		mAdapterAll.notifyDataSetChanged();
		mAdapterPayed.notifyDataSetChanged();
		mAdapterUnPayed.notifyDataSetChanged();

		mPageIndexOfListAll = INDEX_START;
		mPageIndexOfListPayed = INDEX_START;
		mPageIndexOfListUnPayed = INDEX_START;

		// mOrderStatus survives the pause, so the tab that was open is reloaded.
		switch (mOrderStatus) {
		case ORDER_STATUS_ALL: {

			getOrderList(mPageIndexOfListAll);

			break;
		}
		case ORDER_STATUS_PAYED: {

			getOrderList(mPageIndexOfListPayed);

			break;
		}
		case ORDER_STATUS_UNPAYED: {

			getOrderList(mPageIndexOfListUnPayed);

			break;
		}

		default:
			Debug.d(TAG, "onTaskPost mOrderStatus = " + mOrderStatus);
			break;
		}

		llMyOrderView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> t) {
		super.onTaskPost(request, t);
		if (null != t) {
			// The request option's getHusky value, cast to GrouponAPI, picks the list or delete
			// branch below.
			GrouponAPI action = (GrouponAPI) request.getRequestOption().getHusky();
			JSONObject result = null;

			try {
				Debug.d(TAG, "onTaskPost t = " + t);
				// A body that fails to parse, or parses to something that is not a JSON object,
				// throws here; the user gets the parse-error toast and nothing else runs.
				result = (JSONObject) JSONObject.parse(((StringResponse) t).getContent());
			} catch (Exception e) {
				Debug.d(TAG, "onTaskPost e = " + e.toString());
				ToastUtils.show(this,R.string.parse_error);
				return;
			}

			// Whether the result is an error is decided by the base class; a null result then
			// returns without a toast, and any other error shows its ErrorMessage, or an empty
			// toast when that field is absent.
			if (handleIsError(request, result)) {
				Debug.d(TAG, "handleIsError : result = " + result);
				if (null == result) {
					return;
				}
				String errorMessage = result.getString("ErrorMessage");

				if (null == errorMessage) {

					errorMessage = "";
				}

				ToastUtils.show(this, errorMessage);
				return;
			}
			Debug.d(TAG, "onTaskPost orderStatus = " + mOrderStatus + ",Response result = " + result);

			switch (action) {
			case getOrderList: {

				// The answer goes to the tab that asked for it, which may no longer be the one shown.
				int shownStatus = mOrderStatus;
				// The request option is the GetOrderListReq built in getOrderList, so its status
				// names the tab that asked, even if the user has since switched tabs.
				mOrderStatus = ((GetOrderListReq) request.getRequestOption()).status;
				switch (mOrderStatus) {
				case ORDER_STATUS_ALL: {

					refreshOrderList(lvMyOrderAll, mAdapterAll, mOrderListDataAll, result);
					break;
				}
				case ORDER_STATUS_PAYED: {

					refreshOrderList(lvMyOrderPayed, mAdapterPayed, mOrderListDataPayed, result);
					break;
				}
				case ORDER_STATUS_UNPAYED: {

					refreshOrderList(lvMyOrderUnPayed, mAdapterUnPayed, mOrderListDataUnPayed, result);
					break;
				}

				default:
					Debug.d(TAG, "onTaskPost mOrderStatus = " + mOrderStatus);
					break;
				}
				// Restores the visible tab's status, so a later delete or load-more still targets
				// the tab on screen.
				mOrderStatus = shownStatus;

				break;
			}
			case deleteOrder: {

				// Success needs the IsError key to be present and false; a missing key counts as
				// failure.
				if (result.containsKey("IsError") && !result.getBoolean("IsError")) {
					// 成功
					switch (mOrderStatus) {
					// The order is removed from the list of the tab current when the response
					// arrives, and only if that list still holds it; the adapter is refreshed
					// either way.
					case ORDER_STATUS_ALL: {
						if (null != mOrderListDataAll && mOrderListDataAll.contains(mSelectedOrder)) {
							mOrderListDataAll.remove(mSelectedOrder);
						}
						mAdapterAll.notifyDataSetChanged();
						break;
					}
					case ORDER_STATUS_PAYED: {
						if (null != mOrderListDataPayed && mOrderListDataPayed.contains(mSelectedOrder)) {
							mOrderListDataPayed.remove(mSelectedOrder);
						}
						mAdapterPayed.notifyDataSetChanged();
						break;
					}
					case ORDER_STATUS_UNPAYED: {
						if (null != mOrderListDataUnPayed && mOrderListDataUnPayed.contains(mSelectedOrder)) {
							mOrderListDataUnPayed.remove(mSelectedOrder);
						}
						mAdapterUnPayed.notifyDataSetChanged();
						break;
					}

					default:
						Debug.d(TAG, "onTaskPost mOrderStatus = " + mOrderStatus);
						break;
					}

					ToastUtils.show(this,getString(R.string.delete_order_success));

				} else {
					// 失败
					ToastUtils.show(this,getString(R.string.delete_order_fail));
				}

				break;
			}

			default:
				break;
			}
		}
	}

	/**
	 * Parses the raw response into an OrderListResponse, drops invalid orders, and puts the rest
	 * into the adapter, either replacing or appending. It then decides from the unfiltered count
	 * whether this was the last page, and either marks the list done or advances the tab's page
	 * counter. mOrderStatus must already hold the responding tab's status.
	 */
	private void refreshOrderList(SuperListView listview, MyOrderAdapter adapter, List<OrderListInfo> adapterData,
			Object response) {
		OrderListResponse entity = null;
		List<OrderListInfo> orders = null;
		int pageIndex = INDEX_START;
		if (null != response) {
			entity = JSON.parseObject(response.toString(), OrderListResponse.class);
		}

		if (null != entity) {
			orders = entity.getList();
			Debug.d(TAG, "refreshOrderList entity.getTotalPage() = " + entity.getTotalPage()
					+ ", entity.getTotalNum() = " + entity.getTotalNum() + ", orders.size() = "
					+ (null == orders ? 0 : orders.size()));
		}
		// The count is taken before filtering, so a full page of 20 whose orders are all filtered
		// out still counts as full and paging goes on.
		int count = null == orders ? 0 : orders.size();
		if (null == orders) {
			orders = new ArrayList<OrderListInfo>();
		} else {

			// 过滤状态不在 order_state 列表中的订单
			String[] validStates = getResources().getStringArray(R.array.order_state);
			List<OrderListInfo> invalidOrders = new ArrayList<OrderListInfo>();
			// Null entries and orders whose ticket status is missing from the order_state array
			// are dropped; orders with no status summary are kept, and all are kept if the array
			// is null.
			for (OrderListInfo orderListInfo : orders) {

				// 根据订单状态过滤
				if (null == orderListInfo) {

					invalidOrders.add(orderListInfo);
				} else {

					TicketStatusSummary ticketStatusSummary = orderListInfo.getTicketStatusSummary();
					if (null != ticketStatusSummary) {

						if (null != validStates) {

							String orderStatus = ticketStatusSummary.getStatus();
							boolean isValidOrder = false;
							for (String status : validStates) {

								if (status.equals(orderStatus)) {

									isValidOrder = true;
									break;
								}
							}

							if (!isValidOrder) {

								invalidOrders.add(orderListInfo);
							}
						} else {

							Debug.d(TAG, "refreshOrderList validStates String Array is null !!!");
						}
					} else {

						Debug.d(TAG, "refreshOrderList ticketStatusSummary is null !!!");
					}
				}
			}

			Debug.d(TAG, "refreshOrderList Original orders size = " + orders.size() + ", invalidOrders size = "
					+ invalidOrders.size());
			// Each invalid entry is removed one at a time; remove deletes the first element equal
			// to it.
			for (OrderListInfo orderListInfo : invalidOrders) {

				if (orders.contains(orderListInfo)) {

					orders.remove(orderListInfo);
				}
			}
			invalidOrders.clear();
			Debug.d(TAG, "refreshOrderList Current orders size = " + orders.size());
		}

		// The page read here is the one that was requested, because the status and the tab's
		// counter change together; an unknown status leaves it at the start.
		switch (mOrderStatus) {
		case ORDER_STATUS_ALL: {

			pageIndex = mPageIndexOfListAll;
			break;
		}
		case ORDER_STATUS_PAYED: {

			pageIndex = mPageIndexOfListPayed;
			break;
		}
		case ORDER_STATUS_UNPAYED: {

			pageIndex = mPageIndexOfListUnPayed;
			break;
		}

		default:
			Debug.d(TAG, "refreshOrderList mOrderStatus = " + mOrderStatus);
			break;
		}

		// Only a first page clears the tab's data list and ends the pull-down refresh; later pages
		// end load-more instead.
		if (pageIndex == INDEX_START) {
			listview.onRefreshComplete();
			adapterData.clear();
		} else {
			listview.onLoadMoreComplete();
		}
		// The second argument is false only for the first page.
		adapter.setData(orders, pageIndex != INDEX_START, mUserType);
		// Any tab id other than All or Paid counts as the Unpaid list.
		boolean shown = listview == (mLastTabID == R.id.tv_my_order_all ? lvMyOrderAll
				: mLastTabID == R.id.tv_my_order_payed ? lvMyOrderPayed : lvMyOrderUnPayed);
		if (shown && adapter.getCount() > 0) {
			tvMyOrderNoResult.setVisibility(View.GONE);
		}
		// With a page size of 20, a response of 5 orders marks the last page, while one of 20
		// keeps load-more open.
		if (count < ORDER_COUNT_ONETIME) {
			// 最后一页
			listview.setLastPage();

			// An empty first page hides the list and, on the tab shown, shows the no-result text
			// for its status.
			if (pageIndex == INDEX_START && orders.size() == 0) {
				listview.setVisibility(View.GONE);
				if (shown) {
					showNoRestultView(true);
				}
			} else {

				// 根据tab切换数据
				fillCurrentTabList(mLastTabID);
			}
		} else {
			// After a full page the counter moves on, so the page-1 response sets the next request
			// to page 2.
			pageIndex++;
			switch (mOrderStatus) {
			case ORDER_STATUS_ALL: {

				mPageIndexOfListAll = pageIndex;
				break;
			}
			case ORDER_STATUS_PAYED: {

				mPageIndexOfListPayed = pageIndex;
				break;
			}
			case ORDER_STATUS_UNPAYED: {

				mPageIndexOfListUnPayed = pageIndex;
				break;
			}

			default:
				Debug.d(TAG, "refreshOrderList mOrderStatus = " + mOrderStatus);
				break;
			}

			/* 订单经过筛选，列表不足10条时继续获取下一页的数据 **/
			if (adapter.getCount() < 10) {

				// mOrderStatus still holds the responding tab here, so the follow-up request fills
				// the same tab. For example, page 1 brings 20 orders and 12 are filtered out,
				// leaving 8 items; page 2 is then fetched at once.
				getOrderList(pageIndex);
			} else {

				// 根据tab切换数据
				fillCurrentTabList(mLastTabID);
			}
			// 还有下一页
			listview.cancelLastPage();

		}

	}

	/**
	 * Shows or hides the no-result text and picks its wording by mOrderStatus: All uses index 0,
	 * Unpaid index 1 and Paid index 2.
	 */
	private void showNoRestultView(boolean isshow) {
		try {
			tvMyOrderNoResult.setVisibility(isshow ? View.VISIBLE : View.GONE);
			String[] noResultTexts = getResources().getStringArray(R.array.order_list_noresults);
			int index = 0;
			switch (mOrderStatus) {
			case ORDER_STATUS_ALL:
				index = 0;
				break;
			case ORDER_STATUS_PAYED:
				index = 2;
				break;
			case ORDER_STATUS_UNPAYED:
				index = 1;
				break;
			default:
				break;
			}

			Debug.d(TAG, "showNoRestultView index = " + index + ", order_list_no_results = " + noResultTexts);
			// An index beyond the array, or a null array, keeps the old text while visibility
			// still changes.
			if (null != noResultTexts && index < noResultTexts.length) {
				tvMyOrderNoResult.setText(noResultTexts[index]);

			}
		} catch (Exception e) {
			// Any failure while reading the resources is logged and the view is left as set above.
			LogWriter.logException(TAG, "", e);
		}
	}

	/**
	 * 根据tab切换数据
	 */
	private void fillCurrentTabList(int currentTab) {
		// Sets mOrderStatus to the selected tab, shows its list again even if an empty response
		// hid it, and requests page 1 if its data is still empty; onTaskPost later restores the
		// status it saved.
		switch (currentTab) {
		case R.id.tv_my_order_all:
			mOrderStatus = ORDER_STATUS_ALL;
			lvMyOrderAll.setVisibility(View.VISIBLE);
			if (mOrderListDataAll == null || mOrderListDataAll.size() == 0) {
				getOrderList(INDEX_START);
			}
			break;
		case R.id.tv_my_order_unpayed:
			mOrderStatus = ORDER_STATUS_UNPAYED;
			lvMyOrderUnPayed.setVisibility(View.VISIBLE);
			if (mOrderListDataUnPayed == null || mOrderListDataUnPayed.size() == 0) {
				getOrderList(INDEX_START);
			}
			break;
		case R.id.tv_my_order_payed:
			mOrderStatus = ORDER_STATUS_PAYED;
			lvMyOrderPayed.setVisibility(View.VISIBLE);
			if (mOrderListDataPayed == null || mOrderListDataPayed.size() == 0) {
				getOrderList(INDEX_START);
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		// Clicks are dropped while the window is locked, before the base class's onClick runs.
		if (isWindowLocked()) {
			return;
		}
		super.onClick(v);

		switch (v.getId()) {
		case R.id.common_reset: {

			// 历史订单
			startActivity(new Intent(this, OldGrouponOrderListActivity.class));
			break;
		}
		default:

			break;
		}
	}
}
