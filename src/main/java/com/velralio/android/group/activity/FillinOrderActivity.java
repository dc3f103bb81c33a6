/*
 * Shows a single group-buy product order form built from a serialized FillOrderParam, lets the
 * user set quantity, contact phone and optional invoice details, then posts a create-order request
 * and hands the created order to the payment counter. onCreate first launches login if needed,
 * then binds views, attaches listeners and fills the form; the unit and total prices computed
 * there are reused by the amount listener, the order request and the payment intent. Network
 * replies come back through onTaskPost and are dispatched by their GrouponAPI action; screens
 * opened for a result (login, contacts, invoice address, payment) come back through
 * onActivityResult keyed by request code. The invoice address comes either from the server
 * default, loaded when the invoice switch turns on, or from the address editing screen.
 */
package com.velralio.android.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.activity.others.LoginActivity;
import com.velralio.android.group.GrouponAPI;
import com.velralio.android.group.R;
import com.velralio.android.group.base.BaseVolleyActivity;
import com.velralio.android.group.base.PopupWindowUtils;
import com.velralio.android.group.entity.FillOrderParam;
import com.velralio.android.group.entity.GroupProduct;
import com.velralio.android.group.entity.Invoice;
import com.velralio.android.group.entity.MyElongInvoiceAddressEntity;
import com.velralio.android.group.entity.MyElongInvoiceTitleEntity;
import com.velralio.android.group.entity.ServiceEntity;
import com.velralio.android.group.interfaces.IValueSelectorListener;
import com.velralio.android.group.payment.GrouponPaymentCounterImpl;
import com.velralio.android.group.request.CreateOrderReq;
import com.velralio.android.group.ui.AddSubView;
import com.velralio.android.group.ui.AndroidLWavesTextView;
import com.velralio.android.group.ui.ClearableEditText;
import com.velralio.android.group.ui.Switch;
import com.velralio.android.group.utils.Debug;
import com.velralio.android.group.utils.EventReportTools;
import com.velralio.android.group.utils.GroupUtils;
import com.velralio.android.group.utils.MathUtils;
import com.velralio.android.group.utils.ToastUtils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the click listener for the form's tappable views and as the value-selector
 * callback for the invoice-type popup.
 */
public class FillinOrderActivity extends BaseVolleyActivity<IResponse<?>> implements IValueSelectorListener {
	/** 订单填写页数据传递Intent参数 */
	public final static String REQUEST_VALUE = "fillOrderRequestValue";
	public final static String TAG = "FillinOrderActivity";
	/**
	 * invoice types
	 */
	public static final String INVOICE_TYPE_NONE = "2";
	public static final String INVOICE_TYPE_NONE_DESC = "";
	/**
	 * Of the three codes, only this one shows the invoice switch and the fillable invoice section,
	 * through invoicingByElong.
	 */
	public static final String INVOICE_TYPE_ELONG = "0";// 艺龙发票(商家不发票)
	public static final String INVOICE_TYPE_ELONG_DESC = "此产品发票由艺龙提供";
	public static final String INVOICE_TYPE_MERCHANT = "1";// 商家发票(艺龙免发票)
	public static final String INVOICE_TYPE_MERCHANT_DESC = "此产品发票由商家提供，请消费时向商家索取";
	/** ValueSelectorListener 相关ID start */
	/** 选择到店时间 */
	public static final int VALUE_SELECTOR_GETARRIVETIME = 0;
	/** 选择房间数 */
	public static final int VALUE_SELECTOR_SETROOMNUM = 1;
	/** 选择床型 */
	public static final int VALUE_SELECTOR_SETBEDTYPE = 2;
	/** 选择发票类型 */
	private static final int VALUE_SELECTOR_INVOICE = 3;
	/** 选择地区 */
	public static final int VALUE_SELECTOR_AREACODE = 4;

	/**
	 * Request code for the invoice address screen; onActivityResult routes it to
	 * onAddInvoiceAddressBack.
	 */
	public static final int ACTIVITY_ADDINVOICEADDRESS = 6;
	public static final int ACTIVITY_ADDINVOICETITLE = 7;

	/** 获取历史联系人选项 */
	public static final int JSONTASK_SELECTCUSTOMER = 0;
	/** 预加载上次选择联系人信息 */
	public static final int JSONTASK_PRELOADCUSTOMER = 5;
	/** 获取过程资源(政策说明、房间数说明) */
	public static final int JSONTASK_GETCONTENTRESOURCE = 8;
	/** 获取半折扣描述信息 */
	public static final int JSONTASK_GETHALFDISCOUNTDES = 12;
	private static final int LABEL_INVOICETITLE = 1;
	private static final int LABEL_INVOICEADDRESS = 1;
	private List<ClearableEditText> m_customerName;
	private Animation upAnimation;
	private Animation downAnimation;
	/**
	 * 房间数
	 */
	public int m_roomCount = 1;
	/**
	 * 住客人数
	 */
	private int m_personCount = 1;
	/**
	 * 验证条件
	 */
	private String validatorConditions = "";

	private ArrayList<View> changeViews = new ArrayList<View>();
	private ArrayList<View> changeViewsParents = new ArrayList<View>();
	/**
	 * 签到时间
	 */
	public int m_arriveTimeIndex = 0;
	private String mOrderId;
	/**
	 * Written by both the switch listener and the trigger-row click; validate and
	 * requestCreateOrder read it to decide whether invoice fields are checked and sent.
	 */
	private boolean isNeedInvoice;
	/**
	 * 填写订单页需要的参数
	 */
	private FillOrderParam mFillOrderParam;

	/**
	 * Rebuilt from scratch on every successful pay tap, so nothing carries over from an earlier
	 * attempt.
	 */
	private CreateOrderReq mCreateOrderReq;

	/**
	 * Set only in setPriceInfo; stays 0 when no price is found, which makes every computed total
	 * 0.
	 */
	private double mUnitPrice;

	/**
	 * Always unit price times the current count, recomputed by setPriceInfo and onAmountChanged;
	 * sent as sumPrice and invoice price and passed on to payment.
	 */
	private double mTotalPrice;
	private TextView tvHotelName;
	private TextView tvProductName;
	private TextView tvValidityPeriod;
	private TextView tvUnitPrice;
	private TextView tvTotalPrice;
	private EditText etPhoneNumber;
	private Switch switchInvoice;
	private RelativeLayout rlInvoiceByHotel;
	private LinearLayout llInvoiceByElong;
	private RelativeLayout rlInvoiceAddress;
	private RelativeLayout rtNeedInvoiceTrigger;
	private LinearLayout llInvoiceFillinContent;
	private View tvInvoiceTips;
	private AndroidLWavesTextView btnGoPay;
	private AddSubView asvAmount;
	private TextView tvInvoiceAddress;
	private ImageView ivContacts;

	/**
	 * Taken from the createOrder reply; used as the order id for the payment counter and the
	 * success page.
	 */
	private String mGorderId;

	private Switch invoiceSwitch;
	private TextView tvCancelRule; // 退款退规则
	private View vNeedInvoiceTriggerSplit;

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_order_fillin);
		setHeader(R.string.title_order_fill_in);
	}

	/**
	 * The login check only starts the login screen, so the form is still built underneath; views
	 * must be found before listeners and initData touch them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		checkIsLogin();
		findViewsById();
		setListener();
		initData();

		EventReportTools.sendPageOpenEvent("grouponOrderFilledPage");
	}

	/**
	 * Each cast must match the view type in act_order_fillin; etInvoiceHead and tvInvoiceType are
	 * declared further down the class.
	 */
	private void findViewsById() {
		btnGoPay = (AndroidLWavesTextView) findViewById(R.id.tv_go_pay);
		tvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
		tvHotelName = (TextView) findViewById(R.id.tv_hotel_name);
		tvProductName = (TextView) findViewById(R.id.tv_product_name);
		tvValidityPeriod = (TextView) findViewById(R.id.tv_validity_period);
		tvUnitPrice = (TextView) findViewById(R.id.tv_unit_price);
		asvAmount = (AddSubView) findViewById(R.id.asv_amount);
		etPhoneNumber = (EditText) findViewById(R.id.et_phone_number);
		ivContacts = (ImageView) findViewById(R.id.iv_contacts);
		tvCancelRule = (TextView) findViewById(R.id.tv_cancel_rule);
		llInvoiceFillinContent = (LinearLayout) findViewById(R.id.ll_invoice_filling_content);
		tvInvoiceTips = findViewById(R.id.tv_invoice_tips);
		rtNeedInvoiceTrigger = (RelativeLayout) findViewById(R.id.rt_need_invoice_trigger);
		switchInvoice = (Switch) findViewById(R.id.switch_need_invoice);
		vNeedInvoiceTriggerSplit = findViewById(R.id.v_need_invoice_trigger_spit);
		etInvoiceHead = (ClearableEditText) findViewById(R.id.et_invoice_head);
		tvInvoiceType = (TextView) findViewById(R.id.tv_invoice_type);
		rlInvoiceAddress = (RelativeLayout) findViewById(R.id.rl_invoice_address);
		tvInvoiceAddress = (TextView) findViewById(R.id.tv_invoice_address);
		rlInvoiceByHotel = (RelativeLayout) findViewById(R.id.rl_invoice_by_hotel);
		llInvoiceByElong = (LinearLayout) findViewById(R.id.ll_invoice_by_elong);
	}

	private void setListener() {
		ivContacts.setOnClickListener(this);
		btnGoPay.setOnClickListener(this);
		setAmountListener();
		setInvoiceViewsListener();
	}

	/**
	 * The unit price is fixed after setup, so each plus or minus tap only has to recompute the
	 * total from the new count.
	 */
	private void setAmountListener() {
		asvAmount.setOnASVClickedListener(new AddSubView.OnASVClickedListener() {

			@Override
			public void onClick(View v) {
				onAmountChanged();
			}
		});
	}

	/**
	 * 设置发票部分相关视图监听
	 */
	private void setInvoiceViewsListener() {
		findViewById(R.id.rl_invoice_type_select).setOnClickListener(this); // 发票类型
		findViewById(R.id.rl_invoice_head).setOnClickListener(this); // 发票抬头
		findViewById(R.id.rl_invoice_address).setOnClickListener(this); // 发票地址
		rtNeedInvoiceTrigger.setOnClickListener(this); // 不需要 / 需要 开发票
		switchInvoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				isNeedInvoice = isChecked;
				llInvoiceFillinContent.setVisibility(isNeedInvoice ? View.VISIBLE : View.GONE);
				tvInvoiceTips.setVisibility(isNeedInvoice ? View.VISIBLE : View.GONE);
				// 切换到需要发票时，获取默认的发票抬头和地址
				if (User.getInstance().isLogin() && isNeedInvoice) {
					// Runs every time the switch turns on, so a non-empty server default title or
					// address replaces whatever the user entered before.
					getDefaultInvoiceTitleAndAddress(1);
				}
			}
		});

	}

	/**
	 * Invoice entry starts off regardless of the incoming data; initInvoiceInfo decides which
	 * invoice section is visible.
	 */
	private void initData() {
		isNeedInvoice = false;
		mFillOrderParam = (FillOrderParam) getIntent().getSerializableExtra(REQUEST_VALUE);

		if (null == mFillOrderParam) {
			mFillOrderParam = new FillOrderParam();
		}

		Debug.d(TAG, "mFillOrderParam" + JSON.toJSONString(mFillOrderParam));

		initOrderInfo();
	}

	/**
	 * Each hyphen in the validity dates becomes a dot for display; a non-null max is parsed as an
	 * integer and caps the quantity picker; the contact phone starts as the logged-in user's
	 * number.
	 */
	private void initOrderInfo() {
		tvHotelName.setText(mFillOrderParam.getHotelname());
		tvProductName.setText(mFillOrderParam.getShortName());
		setUseTime();
		String beginDate = mFillOrderParam.getUseBeginDate();
		String endDate = mFillOrderParam.getUseEndDate();
		tvValidityPeriod.setText(getString(R.string.valid_time_range, beginDate.replace("-", "."),
				endDate.replace("-", ".")));
		setPriceInfo();
		if (mFillOrderParam.getMax() != null) {
			asvAmount.setMax(Integer.parseInt(mFillOrderParam.getMax()));
		}

		etPhoneNumber.setText(User.getInstance().getPhoneNo());
		initInvoiceInfo();
		setCancelRule();
	}

	/**
	 * Price order of preference: changePrice.dPrice, then a non-empty DPrice, then price. The
	 * shown unit price is the one charged: for example, price "80" (oPrice "100") and count 2
	 * show 80 per unit and a total of 160.
	 */
	private void setPriceInfo() {
		// Both strings receive the same value in every branch; price feeds the unit-price label
		// and oPrice feeds mUnitPrice and the total. With no price object both stay empty, nothing
		// is written to the price views, and validate passes only if those views already hold
		// text.
		String price = "";
		String oPrice = "";
		if (null != mFillOrderParam.getPrice() && null != mFillOrderParam.getPrice().getChangePrice()) {
			price = mFillOrderParam.getPrice().getChangePrice().dPrice + "";
			oPrice = price;
		} else if (null != mFillOrderParam.getPrice()) {
			if (TextUtils.isEmpty(mFillOrderParam.getPrice().getDPrice())) {
				price = mFillOrderParam.getPrice().getPrice();
				oPrice = price;
			} else {
				price = mFillOrderParam.getPrice().getDPrice();
				oPrice = price;
			}
		}
		if (!TextUtils.isEmpty(oPrice)) {
			mUnitPrice = Double.valueOf(oPrice);
		}
		if (!TextUtils.isEmpty(price)) {
			tvUnitPrice.setText(MathUtils.doubleFormat(Double.valueOf(price)));
		}

		if (!TextUtils.isEmpty(oPrice)) {
			// Uses the picker's count as it is at this point, before initOrderInfo applies the max
			// limit.
			mTotalPrice = mUnitPrice * asvAmount.getCount();
			tvTotalPrice.setText(MathUtils.doubleFormat(mTotalPrice));
		}

	}

	/**
	 * The usage-time row appears only for products that carry a changePrice, showing its
	 * timeRange.
	 */
	private void setUseTime() {
		TextView tvUseTime = (TextView) findViewById(R.id.tv_use_time);
		if (mFillOrderParam.getPrice() != null && mFillOrderParam.getPrice().getChangePrice() != null) {
			tvUseTime.setVisibility(View.VISIBLE);
			tvUseTime.setText(getString(R.string.use_time_label_and_content, mFillOrderParam.getPrice()
					.getChangePrice().timeRange));
		} else {
			tvUseTime.setVisibility(View.GONE);
		}
	}

	/**
	 * The first non-null service of type "1" switches the text to the anytime cancel rule and
	 * stops the loop; otherwise the label keeps its layout text.
	 */
	private void setCancelRule() {
		if (mFillOrderParam.getService() != null) {
			for (ServiceEntity serviceEntity : mFillOrderParam.getService()) {
				if (serviceEntity != null && "1".equals(serviceEntity.getType())) {
					tvCancelRule.setText(getString(R.string.tips_cancel_rule_anytime));
					break;
				}
			}
		}
	}

	private final static int ADD_INVOICE_TITLE_TYPE = 1;
	private final static int ADD_INVOICE_ADDRESS_TYPE = 1;
	private final static int UPDATE_INVOICE_ADDRESS_TYPE = 2;
	private MyElongInvoiceTitleEntity mInvoiceTitle;
	/**
	 * 不开票
	 */
	private String mInvoiceType = INVOICE_TYPE_NONE;
	private TextView tvInvoiceType;
	private String[] mInvoiceTypes;
	/**
	 * 发票类型默认选中0
	 */
	private int mInvoiceTypePosition = 0;
	private String mInvoiceTypeDesc;
	private String tip;
	private ClearableEditText etInvoiceHead;
	private ClearableEditText etInvoicePhone;
	private ArrayAdapter invoiceAdapter;

	/**
	 * A non-null purnotes overrides the param's invoice type even when its isinvoice is empty; for
	 * example, type "1" with isinvoice "0" takes the INVOICE_TYPE_ELONG path. A value matching
	 * none of the three codes leaves both sections as the layout defines them.
	 */
	private void initInvoiceInfo() {
		if (!TextUtils.isEmpty(mFillOrderParam.getInvoiceType())) {
			mInvoiceType = mFillOrderParam.getInvoiceType();
		} else {
			mInvoiceType = INVOICE_TYPE_NONE;
		}
		if (mFillOrderParam.getPurnotes() != null) {
			mInvoiceType = mFillOrderParam.getPurnotes().getIsinvoice();
		}
		if (INVOICE_TYPE_MERCHANT.equals(mInvoiceType)) {
			rlInvoiceByHotel.setVisibility(View.VISIBLE);
			llInvoiceByElong.setVisibility(View.GONE);
		} else if (INVOICE_TYPE_ELONG.equals(mInvoiceType)) {
			invoicingByElong();
		} else if (INVOICE_TYPE_NONE.equals(mInvoiceType)) {
			rlInvoiceByHotel.setVisibility(View.GONE);
			llInvoiceByElong.setVisibility(View.GONE);
		}
	}

	/**
	 * The switch starts unchecked, so the fill-in content starts hidden; mInvoiceTypes and
	 * invoiceAdapter are created only here, and onValueSelected indexes into mInvoiceTypes.
	 */
	private void invoicingByElong() {
		rlInvoiceByHotel.setVisibility(View.GONE);
		llInvoiceByElong.setVisibility(View.VISIBLE);
		rtNeedInvoiceTrigger.setVisibility(View.VISIBLE);
		switchInvoice.setVisibility(View.VISIBLE);
		llInvoiceFillinContent.setVisibility(View.GONE);
		mInvoiceTypes = getResources().getStringArray(R.array.papers_type_invoice);
		invoiceAdapter = new ArrayAdapter<String>(this, R.layout.checklist_item,
				R.id.checklist_item_text, mInvoiceTypes);
		tvInvoiceType.setText(mInvoiceTypes[mInvoiceTypePosition]);
	}

	/**
	 * Checks run in a fixed order and stop at the first failure with a single toast: displayed
	 * product data, contact phone, then, only when an invoice is needed, title, address text and
	 * address completeness. As a side effect an empty area code on the address is set to "86".
	 * Without an address entity but with address text, it passes, and requestCreateOrder then
	 * stops with its own toast.
	 */
	private boolean validate() {
		boolean result = false;
		if (TextUtils.isEmpty(tvHotelName.getText()) || TextUtils.isEmpty(tvProductName.getText())
				|| TextUtils.isEmpty(tvUnitPrice.getText()) || TextUtils.isEmpty(tvTotalPrice.getText())) {
			ToastUtils.show(this, R.string.order_data_error);
		} else {
			String phone = etPhoneNumber.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				ToastUtils.show(this, R.string.contact_phone_cannot_be_null);
			} else if (isNeedInvoice) {
				String invoiceHead = etInvoiceHead.getText().toString().trim();
				if (TextUtils.isEmpty(invoiceHead)) {
					ToastUtils.show(this, R.string.invocie_head_default_tips);
				} else {
					String invoiceAddress = tvInvoiceAddress.getText().toString().trim();
					if (TextUtils.isEmpty(invoiceAddress)) {
						ToastUtils.show(this, R.string.invocie_address_default_tips);
					} else {
						if (null != mInvoiceAddress) {
							if (TextUtils.isEmpty(mInvoiceAddress.getAreaCode())) {
								mInvoiceAddress.setAreaCode("86");
							}
							if (!isInvoiceInfoCompleted()) {
								ToastUtils.show(this, R.string.invocie_address_not_completed);
							} else {
								result = true;
							}
						} else {
							result = true;
						}
					}
				}

			} else {
				result = true;
			}
		}

		return result;
	}

	/**
	 * Postcode and area code are not required; name, phone, province, city and address content
	 * must all be non-empty.
	 */
	private boolean isInvoiceInfoCompleted() {
		return (null != mInvoiceAddress && !TextUtils.isEmpty(mInvoiceAddress.getName())
				&& !TextUtils.isEmpty(mInvoiceAddress.getPhoneNumber()) && !TextUtils.isEmpty(mInvoiceAddress
				.getProvince())
				&& !TextUtils.isEmpty(mInvoiceAddress.getCity()) && !TextUtils.isEmpty(mInvoiceAddress
				.getAddressContent()));
	}

	/**
	 * Taps are ignored while the window is locked; otherwise the base class sees each click before
	 * the dispatch below.
	 */
	@Override
	public void onClick(View v) {
		if (isWindowLocked()) {
			return;
		}
		super.onClick(v);

		switch (v.getId()) {
		case R.id.tv_go_pay:
			onClickGoPay();
			break;

		case R.id.iv_contacts:
			goToSysContactsPage();
			break;

		// Flips the switch and copies its new state into isNeedInvoice directly.
		case R.id.rt_need_invoice_trigger:
			Switch needInvoice = (Switch) findViewById(R.id.switch_need_invoice);
			needInvoice.setChecked(!needInvoice.isChecked());
			isNeedInvoice = needInvoice.isChecked();
			break;

		// The chosen position returns through onValueSelected under VALUE_SELECTOR_INVOICE,
		// starting from the current position.
		case R.id.rl_invoice_type_select:
			PopupWindowUtils.popupValueSingleCheckList(this, VALUE_SELECTOR_INVOICE,
					getString(R.string.invoice_type), invoiceAdapter, mInvoiceTypePosition, this);
			break;

		case R.id.rl_invoice_address:
			onClickInvoiceAddress();
			break;

		}

	}

	/**
	 * For example, a unit price of 80 and a count of 3 give a total of 240.
	 */
	private void onAmountChanged() {
		mTotalPrice = asvAmount.getCount() * mUnitPrice;
		tvTotalPrice.setText(MathUtils.doubleFormat(mTotalPrice));
	}

	private void onClickGoPay() {
		if (validate()) {
			requestCreateOrder();
		}
	}

	/**
	 * getId must be a decimal integer string, since Integer.parseInt throws on anything else;
	 * prices are sent as strings formatted by MathUtils.doubleFormat.
	 */
	private void requestCreateOrder() {
		mCreateOrderReq = new CreateOrderReq();
		GroupProduct product = new GroupProduct();
		product.productId = Integer.parseInt(mFillOrderParam.getId());
		product.price = MathUtils.doubleFormat(mUnitPrice);
		mCreateOrderReq.sumPrice = MathUtils.doubleFormat(mTotalPrice);
		mCreateOrderReq.groupProduct = product;
		mCreateOrderReq.isNeedInvoice = isNeedInvoice;
		if (isNeedInvoice) {
			Invoice invoice = new Invoice();
			invoice.price = mCreateOrderReq.sumPrice;
			invoice.productId = product.productId;
			invoice.receiptTitle = etInvoiceHead.getText().toString().trim();
			invoice.receiptType = tvInvoiceType.getText().toString().trim();
			invoice.area = "";
			if (null == mInvoiceAddress) {
				ToastUtils.show(this, R.string.please_input_invoice_data);
				return;
			}
			invoice.province = mInvoiceAddress.getProvince();
			invoice.city = mInvoiceAddress.getCity();

			invoice.receiptAddress = mInvoiceAddress.getAddressContent();
			invoice.receiptContent = "";
			// 区号为空时默认填 86
			invoice.receiptPhone = (TextUtils.isEmpty(mInvoiceAddress.getAreaCode()) ? "86"
					: mInvoiceAddress.getAreaCode())
					+ mInvoiceAddress.getPhoneNumber();
			invoice.receiptPostCode = mInvoiceAddress.getPostCode();
			invoice.receiptPerson = mInvoiceAddress.getName();
			mCreateOrderReq.invoice = invoice;
		}
		// The phone is sent as typed, without the trim used when validate checked it.
		mCreateOrderReq.phone = etPhoneNumber.getText().toString();
		mCreateOrderReq.count = asvAmount.getCount();
		mCreateOrderReq.userId = User.getInstance().getCardNo();
		// changePrice may still be null here when the price object has none.
		if (mFillOrderParam.getPrice() != null) {
			mCreateOrderReq.changePrice = mFillOrderParam.getPrice().getChangePrice();
		}

		// The reply returns through onTaskPost with action createOrder, which leads to
		// onCreateOrderSuccess.
		requestHttp(mCreateOrderReq, GrouponAPI.createOrder, StringResponse.class, true);
		EventReportTools.sendPageSpotEvent("grouponOrderFilledPage", "goToPay");
	}

	/**
	 * The result comes back as ACTIVITY_LOGIN: OK refills the phone field from the user, cancel
	 * closes this page.
	 */
	private void checkIsLogin() {
		if (!User.getInstance().isLogin()) {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivityForResult(intent, ACTIVITY_LOGIN);
		}
	}

	/**
	 * Every reply is parsed as a JSON object from a StringResponse, which is the response class
	 * both requests here use. A null parse shows a server error toast, and handleIsError consumes
	 * error replies before the dispatch on the GrouponAPI action taken from the request option.
	 */
	@Override
	public void onTaskPost(final ElongRequest request, IResponse<?> t) {
		super.onTaskPost(request, t);
		JSONObject result;
		if (null != t) {
			GrouponAPI action = (GrouponAPI) request.getRequestOption().getHusky();
			result = (JSONObject) JSONObject.parse(((StringResponse) t).getContent());
			if (null == result) {
				Toast.makeText(this, R.string.server_error, Toast.LENGTH_SHORT).show();
				return;
			}
			if (handleIsError(request, result)) {
				Debug.d(action.toString(), result.toJSONString());
				return;
			}
			switch (action) {
			case createOrder:
				onCreateOrderSuccess(result);
				break;
			case getDefaultGuestHistory:
				onGetDefaultGuestHistory(result);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Both ids must be read before goToPay, which reads mGorderId, and gotoSuccessPage, which
	 * sends both.
	 */
	private void onCreateOrderSuccess(JSONObject result) {
		mGorderId = result.getString("gorderId");
		mOrderId = result.getString("orderId");
		goToPay();
	}

	/**
	 * The payment screen returns under ACTIVITY_PAYMENT: OK opens the success page and cancel
	 * opens the order list.
	 */
	private void goToPay() {
		Intent intent = new Intent(this, GrouponPaymentCounterImpl.class);
		intent.putExtra("orderId", mGorderId);
		intent.putExtra("PaymentConstants.", mGorderId);
		intent.putExtra("hotelName", mFillOrderParam.getHotelname());
		intent.putExtra("totalPrice", MathUtils.doubleFormatReturnDouble(mTotalPrice));
		intent.putExtra("weiXinProductName", "艺龙酒店（酒店订单ID：" + mGorderId + ")");
		intent.putExtra("payFrom", 1);
		intent.putExtra("isCanback", false);
		intent.putExtra("isFromGenerateOrder", true);

		intent.putExtra("descTitle", mFillOrderParam.getHotelname());
		intent.putExtra("descSubhead", mFillOrderParam.getShortName());

		String beginDate = mFillOrderParam.getUseBeginDate();
		String endDate = mFillOrderParam.getUseEndDate();
		// The description holds the validity range with dots, two blank lines, then the formatted
		// unit price, an x and the count.
		intent.putExtra("descInfo", "有效期:" + beginDate.replace("-", ".") + "-" + endDate.replace("-", ".") + "\n\n￥"
				+ MathUtils.doubleFormat(mUnitPrice) + "\bx\b" + asvAmount.getCount() + "份");
		startActivityForResult(intent, ACTIVITY_PAYMENT);
	}

	/**
	 * Empty or missing default objects are skipped, so an address or title already shown is kept;
	 * a loaded address gets area code "86" when it has none.
	 */
	private void onGetDefaultGuestHistory(JSONObject result) {
		Debug.d("invoiceAddress", result.toString());
		JSONObject defaultAddressJsonObject = result.getJSONObject("defaultAddress");
		JSONObject defaultInvoiceTitleJsonObject = result.getJSONObject("defaultInvoiceTitle");
		if (null != defaultAddressJsonObject && defaultAddressJsonObject.size() > 0) {
			mInvoiceAddress = JSON.toJavaObject(defaultAddressJsonObject, MyElongInvoiceAddressEntity.class);
			if (null != mInvoiceAddress) {
				tvInvoiceAddress.setText(mInvoiceAddress.getAddressContent());
				if (TextUtils.isEmpty(mInvoiceAddress.getAreaCode())) {
					mInvoiceAddress.setAreaCode("86");
				}
			}
			Debug.d("mInvoiceAddress->", JSON.toJSONString(mInvoiceAddress));
		}
		if (null != defaultInvoiceTitleJsonObject && defaultInvoiceTitleJsonObject.size() > 0) {
			mInvoiceTitle = JSON.toJavaObject(defaultInvoiceTitleJsonObject, MyElongInvoiceTitleEntity.class);
			if (null != mInvoiceTitle) {
				etInvoiceHead.setText(mInvoiceTitle.getValue());
			}
		}
	}

	public final static int ACTIVITY_LOGIN = 8;
	private static final int ACTIVITY_RESULT_VERIFY_PHONENO = 5;
	private static final int ACTIVITY_PAYMENT = 4;
	private static final int ACTIVITY_INVOICEADDRESS = 3;
	private static final int ACTIVITY_INVOICETITLE = 2;
	private static final String ALIPAY_BACKWARD_URL = "alipay:back";
	/**
	 * Null until the server default or the address screen supplies one; validate and
	 * requestCreateOrder both branch on that null.
	 */
	private MyElongInvoiceAddressEntity mInvoiceAddress;

	/**
	 * 进入添加或修改邮寄地址界面
	 */
	private void onClickInvoiceAddress() {
		Intent intent = new Intent(this, InvoiceAddressAddActivity.class);
		if (null != mInvoiceAddress) {
			intent.putExtra("keyInvoiceAddressEntity", mInvoiceAddress);
			intent.putExtra("invoiceAddressMode", UPDATE_INVOICE_ADDRESS_TYPE);
		} else {
			intent.putExtra("invoiceAddressMode", ADD_INVOICE_ADDRESS_TYPE);
		}
		startActivityForResult(intent, ACTIVITY_ADDINVOICEADDRESS);
	}

	/**
	 * The picked contact comes back under ACTIVITY_SELECT_CONTACT and is read by
	 * onSelectContactsBack.
	 */
	private void goToSysContactsPage() {
		Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		startActivityForResult(intent, ACTIVITY_SELECT_CONTACT);
	}

	/** 获取联系人界面返回值 */
	public final static int ACTIVITY_SELECT_CONTACT = 0;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case ACTIVITY_SELECT_CONTACT:
				onSelectContactsBack(data);
				break;
			case ACTIVITY_PAYMENT:
				gotoSuccessPage();
				break;
			case ACTIVITY_ADDINVOICEADDRESS:
				onAddInvoiceAddressBack(data);
				break;
			case ACTIVITY_LOGIN:
				etPhoneNumber.setText(User.getInstance().getPhoneNo());
				break;
			default:
				break;

			}
		} else if (resultCode == Activity.RESULT_CANCELED) {
			switch (requestCode) {
			case ACTIVITY_LOGIN:
				back();
				break;
			case ACTIVITY_PAYMENT:
				EventReportTools.sendPageSpotEvent("grouponPaymentChoosePage", "back");
				gotoGroupOrderPage();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * A reply without the entity leaves an empty address, so the address text is cleared and
	 * validate then asks for an address.
	 */
	private void onAddInvoiceAddressBack(Intent data) {
		if (null != data) {
			mInvoiceAddress = (MyElongInvoiceAddressEntity) data.getSerializableExtra("keyInvoiceAddressEntity");
			if (null == mInvoiceAddress) {
				mInvoiceAddress = new MyElongInvoiceAddressEntity();
			}
			tvInvoiceAddress.setText(mInvoiceAddress.getAddressContent());
		}
	}

	/**
	 * 获得联系人信息
	 *
	 * @param data
	 */
	private void onSelectContactsBack(Intent data) {
		if (data != null && data.getData() != null) {
			Uri contactData = data.getData();
			Cursor cursor = managedQuery(contactData, null, null, null, null);
			if (cursor != null) {
				cursor.moveToFirst();
				String phone = getContactPhone(cursor);
				if (!TextUtils.isEmpty(phone)) {
					if (phone.contains("+86")) {
						phone = phone.replace("+86", "");
					}
					etPhoneNumber.setText(phone);
					etPhoneNumber.setSelection(phone.length());
				}
			}
		}
	}

	/**
	 * 从联系人查询到的信息中找到联系人的电话号码
	 *
	 * @param cursor
	 * @return 电话号码
	 */
	private String getContactPhone(Cursor cursor) {
		String result = "";
		try {
			int phoneColumn = cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
			// 联系人拥有的电话号码数
			int phoneNum = cursor.getInt(phoneColumn);
			if (phoneNum > 0) {
				int idColumn = cursor.getColumnIndex(ContactsContract.Contacts._ID);
				// 通过联系人id查找其电话号码
				String contactId = cursor.getString(idColumn);
				// 通过phones在它的Uri查询对应联系人的电话号码
				Cursor phones = getContentResolver().query(Phone.CONTENT_URI, null,
						Phone.CONTACT_ID + "=" + contactId, null, null);
				if (phones.moveToFirst()) {
					while (!phones.isAfterLast()) {
						int numberIndex = phones.getColumnIndex(Phone.NUMBER);
						int typeIndex = phones.getColumnIndex(Phone.TYPE);
						int phoneType = phones.getInt(typeIndex);
						String phoneNumber = phones.getString(numberIndex);
						result = phoneNumber;
						switch (phoneType) { // 2: 手机号码
						case Phone.TYPE_MOBILE:
							result = phoneNumber;
							break;
						default:
							break;
						}
						phones.moveToNext();
					}
				}
				if (!phones.isClosed()) {
					phones.close();
				}
			}
			result = result.trim();
			if (result.contains(" ")) {
				result = result.replace(" ", "");
			}
			if (result.contains("+86")) {
				result = result.replace("+86", "");
			}
			if (result.contains("+852")) {
				result = result.replace("+852", "");
			}
			if (result.contains("+853")) {
				result = result.replace("+853", "");
			}
			if (result.contains("+886")) {
				result = result.replace("+886", "");
			}
		} catch (Exception e) {
			result = "";
		}
		return result;
	}

	/**
	 * The merchant phone comes from purnotes reserveinfo when present; otherwise tel is used, and
	 * tel containing "[" or "phone" is parsed as a JSON string array whose first item is taken, so
	 * ["12345","67890"] gives "12345". finish removes this form so back does not return to it.
	 */
	private void gotoSuccessPage() {
		ArrayList<String> phoneList = new ArrayList<String>();
		Intent intent = new Intent(this, PaySuccessActivity.class);
		String phone;
		if (null != mFillOrderParam.getPurnotes() && null != mFillOrderParam.getPurnotes().getReserveinfo()) {
			phone = mFillOrderParam.getPurnotes().getReserveinfo().getPhone();
		} else {
			phone = mFillOrderParam.getTel();
			if (!TextUtils.isEmpty(phone) && (phone.contains("[") || phone.contains("phone"))) {
				List<String> telArray = JSON.parseArray(phone, String.class);
				if (null != telArray && telArray.size() > 0) {
					phone = telArray.get(0);
				}
			}

		}
		if (!TextUtils.isEmpty(phone)) {
			phoneList.add(phone);
		}
		intent.putExtra("phoneList", phoneList);
		intent.putExtra("gorderId", mGorderId);
		intent.putExtra("orderId", mOrderId);
		intent.putExtra("isPaySuccess", true);
		startActivity(intent);
		finish();
	}

	/**
	 * Opens the order list and closes this page through the base class's back.
	 */
	private void gotoGroupOrderPage() {
		Intent intent = new Intent(this, MyOrderActivity.class);
		startActivity(intent);
		super.back();
	}

	@Override
	public void onValueSelected(int id, Object... values) {
		switch (id) {
		case VALUE_SELECTOR_INVOICE:
			mInvoiceTypePosition = GroupUtils.convertToInt(values[0], 0);
			tvInvoiceType.setText(mInvoiceTypes[mInvoiceTypePosition]);
			break;
		default:
			break;
		}
	}

	/**
	 * Nothing is sent when the user's card number is 0; the reply is handled under
	 * getDefaultGuestHistory by onGetDefaultGuestHistory, and flag 1 passes true as requestHttp's
	 * last argument.
	 */
	private void getDefaultInvoiceTitleAndAddress(final int flag) {
		JSONObject params = new JSONObject();
		if (0 != User.getInstance().getCardNo()) {
			params.put("CardNo", User.getInstance().getCardNo());
			params.put("type", 0);
			RequestOption req = new RequestOption();
			req.setJsonParam(params);

			requestHttp(req, GrouponAPI.getDefaultGuestHistory, StringResponse.class, flag == 1);
			Debug.d("获取默认发票", req.getJsonParam().toJSONString());
		}
	}

}
