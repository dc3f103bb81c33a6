/*
 * Lets the user enter or edit an invoice mailing address and sends it to the server as an add or a
 * modify request. onCreate starts a location lookup, binds the form views and asks for the list of
 * phone area codes. It then fills the form from an address entity passed in the intent, or from
 * the first page of the user's saved address list. The replies to all four requests arrive in
 * onTaskPost, which dispatches on the API enum of the request. Area code state is split across
 * areaCodeList, currentAreaCodePosition and addressInfo, and getCurrentAreaCode reconciles them.
 * On save, validateAndSave checks the fields, copies them into addressInfo and sends the request;
 * a successful reply hands addressInfo back to the caller.
 */
package com.velralio.android.group.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.group.GrouponAPI;
import com.velralio.android.group.R;
import com.velralio.android.group.base.BaseVolleyActivity;
import com.velralio.android.group.entity.AreaCodeEntity;
import com.velralio.android.group.entity.MyElongInvoiceAddressEntity;
import com.velralio.android.group.entity.MyElongInvoiceAddressListEntity;
import com.velralio.android.group.entity.response.AreaCodeListResponse;
import com.velralio.android.group.request.AddAddressReq;
import com.velralio.android.group.request.AreaCodeReq;
import com.velralio.android.group.request.GetAddressListReq;
import com.velralio.android.group.request.ModifyAddressReq;
import com.velralio.android.group.ui.ClearableEditText;
import com.velralio.android.group.ui.CommonTravellerChooseView;
import com.velralio.android.group.utils.BDLocationManager;
import com.velralio.android.group.utils.ElongValidator;
import com.velralio.android.group.utils.GroupUtils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InvoiceAddressAddActivity extends BaseVolleyActivity<IResponse<?>> {
	private static final String TAG = "MyElongInvoiceAddressAddActivity";
	/**
	 * Null until a getAreaCode reply with a non-null list arrives; the chooser and
	 * getCurrentAreaCode index into it by position.
	 */
	private List<AreaCodeEntity> areaCodeList;
	/**
	 * Stays -1 until the code list arrives or the user picks an entry, and while the shown code
	 * is the stored one (see getCurrentAreaCode).
	 */
	private int currentAreaCodePosition = -1;
	private MyElongInvoiceAddressListEntity mInvoiceAddressListEntity;
	/**
	 * Filled by afterGetInvoiceAddressList and only used there to pick addressInfo.
	 */
	private ArrayList<MyElongInvoiceAddressEntity> mInvoiceAddressList;
	private static final int UPDATE_INVOICE_ADDRESS_TYPE = 2;

	private static final int ADD_INVOICE_ADDRESS_TYPE = 1;
	public static final int ACTIVITY_SELECT_LOCALITION = 0;

	/**
	 * Province chosen for the address, taken from the loaded entity or the region picker; save
	 * requires it or city to be non-empty.
	 */
	private String province;
	/**
	 * Picks the add (1) or modify (2) request on save. It is read from the "invoiceAddressMode"
	 * extra, with modify as the default when the extra is absent; any other value makes save send
	 * nothing.
	 */
	private int mType;
	/**
	 * Entity the form is loaded from and saved into; it is non-null after initAddressInfo, and it
	 * is what backToLastPage returns to the caller.
	 */
	private MyElongInvoiceAddressEntity addressInfo;
	private ClearableEditText customerNameView;
	private ClearableEditText phoneNumberView;
	private LinearLayout chooseAreaCodeView;
	private TextView areaCodeView;
	private ClearableEditText postCodeView;
	private ClearableEditText addressView;
	private CommonTravellerChooseView localizationView;
	private String city;
	/**
	 * Set asynchronously by the location callback; only used to preset the region picker when no
	 * province and city are chosen yet.
	 */
	private String locatedProvince;
	private String locatedCity;
	private String mInvoiceAddressContent;
	private String mInvoiceAddressName;

	/**
	 * The steps keep this order because initViewByLocalData must bind the views before
	 * initAddressInfo, whose inflateAddressInfo writes into them at once when an entity is passed
	 * in.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final BDLocationManager locationManager = BDLocationManager
				.getInstance();
		// The listener stores the located province and city, then stops the location service once
		// a fix is received.
		locationManager.requestLocation(new BDLocationListener() {

			@Override
			public void onReceiveLocation(BDLocation location) {
				locatedProvince = location.getProvince();
				locatedCity = location.getCity();
				locationManager.stopLocationService();
			}
		});
		initViewByLocalData();
		getAreaCodeRequest();
		initAddressInfo();
	}

	/**
	 * With an entity in the intent, the form is filled immediately. Otherwise a blank entity takes
	 * its place and the saved address list is requested, whose reply may replace that entity.
	 */
	private void initAddressInfo() {
		mType = getIntent().getIntExtra("invoiceAddressMode", UPDATE_INVOICE_ADDRESS_TYPE);
		addressInfo = (MyElongInvoiceAddressEntity) getIntent()
				.getSerializableExtra("keyInvoiceAddressEntity");
		if (addressInfo != null) {
			inflateAddressInfo();
		} else {
			addressInfo = new MyElongInvoiceAddressEntity();
			requestAddressData();
		}
	}

	/**
	 * Failures while building or sending are only logged; the area code chooser calls this again
	 * when it finds the list empty.
	 */
	private void getAreaCodeRequest() {
		try {
			AreaCodeReq areaCodeReq = new AreaCodeReq();
			areaCodeReq.language = 1;
			requestHttp(areaCodeReq, GrouponAPI.getAreaCode,
					StringResponse.class);
		} catch (Exception e) {
			LogWriter.logException(TAG, "", e);
		}
	}

	/**
	 * Asks for up to 300 saved addresses of the current user's card in a single page (index 0);
	 * the reply is handled by afterGetInvoiceAddressList.
	 */
	private void requestAddressData() {
		try {
			GetAddressListReq req = new GetAddressListReq();
			req.CardNo = User.getInstance().getCardNo();
			req.PageSize = 300;
			req.PageIndex = 0;
			requestHttp(req, GrouponAPI.addressList, StringResponse.class, true);
		} catch (JSONException e) {
		}

	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_invoice_address_add);
		setHeader(R.string.invocie_address_add_title);
	}

	private void initLocalData(Bundle savedInstanceState) {

	}

	private void inflateAddressInfo() {
		if (addressInfo != null) {
			customerNameView.setText(addressInfo.getName());
			if (!TextUtils.isEmpty(addressInfo.getAreaCode())) {
				areaCodeView.setText("+" + addressInfo.getAreaCode());
				// Setting -1 makes getCurrentAreaCode return the stored code instead of a list
				// entry, even if the code list already matched one.
				currentAreaCodePosition = -1;
			}
			// A stored phone number shorter than 8 characters is left out of the form.
			if (!TextUtils.isEmpty(addressInfo.getPhoneNumber())
					&& addressInfo.getPhoneNumber().length() >= 8) {
				phoneNumberView.setText(addressInfo.getPhoneNumber());
			}
			// When only one of province and city is set, only that one is shown; an empty part
			// adds nothing to the joined text.
			if (!TextUtils.isEmpty(addressInfo.getProvince())
					|| !TextUtils.isEmpty(addressInfo.getCity())) {
				localizationView.setCustomerOptionContent((TextUtils.isEmpty(addressInfo.getProvince()) ? ""
						: addressInfo.getProvince()) + (TextUtils.isEmpty(addressInfo.getCity()) ? "" : addressInfo.getCity()));
			}
			addressView.setText(addressInfo.getAddressContent());
			postCodeView.setText(addressInfo.getPostCode());
			// Province and city are taken from the entity even when empty, which replaces any
			// earlier choice.
			province = addressInfo.getProvince();
			city = addressInfo.getCity();
			if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
				localizationView.setCustomerOptionContent(province + city);
			}
		}
	}

	/**
	 * Binds the form views and routes clicks on the save button, the area code chooser and the
	 * region picker to onClick; the layout must already be set for the lookups to find the views.
	 */
	private void initViewByLocalData() {
		findViewById(R.id.address_save).setOnClickListener(this);
		customerNameView = (ClearableEditText) findViewById(R.id.customer_name);
		chooseAreaCodeView = (LinearLayout) findViewById(R.id.areacode_choose);
		chooseAreaCodeView.setOnClickListener(this);
		areaCodeView = (TextView) findViewById(R.id.area_code);
		phoneNumberView = (ClearableEditText) findViewById(R.id.phone_number);
		localizationView = (CommonTravellerChooseView) findViewById(R.id.select_localization);
		localizationView.setOnClickListener(this);
		addressView = (ClearableEditText) findViewById(R.id.address);
		postCodeView = (ClearableEditText) findViewById(R.id.postcode);
	}

	@Override
	public void onClick(View v) {
		// The keyboard is hidden before the lock check, so it closes even when the click is then
		// ignored.
		GroupUtils.hidenputKeyboardImmediately(this, v);
		if (isWindowLocked()) {
			return;
		}
		super.onClick(v);
		int id = v.getId();
		switch (id) {
		case R.id.areacode_choose:
			// Lists the description of every code entry. If none are loaded, the popup is skipped
			// and the codes are requested again, so the user has to tap again once they arrive.
			List<String> areaStrs = new ArrayList<String>();
			if (areaCodeList != null) {
				for (AreaCodeEntity areaCode : areaCodeList) {
					areaStrs.add(areaCode.getAcDsc());
				}
			}
			if (areaStrs.size() > 0) {
				popupValueSelected("国家或地区", currentAreaCodePosition, areaStrs,
						new ValueSelectedListener() {
							@Override
							public void onValueSelected(int position) {
								// Picking the entry already selected changes nothing. For a new
								// entry, an empty code is shown as +86, and the phone field is
								// cleared because validation joins the code and the number.
								if (currentAreaCodePosition != position) {
									if (TextUtils.isEmpty(areaCodeList.get(
											position).getAcCode())) {
										areaCodeView.setText("+86");
									} else {
										areaCodeView.setText("+"
												+ areaCodeList.get(position)
														.getAcCode());
									}

									currentAreaCodePosition = position;
									phoneNumberView.setText("");
								}
							}
						});
			} else {
				getAreaCodeRequest();
			}
			break;
		case R.id.select_localization:
			Intent intent = new Intent(this,
					AddressSelectProvinceActivity.class);
			// Region picker preset: the chosen pair when both are set; else the located province,
			// plus the city if known; else a fixed default pair.
			if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
				intent.putExtra("province", province);
				intent.putExtra("city", city);
			} else {
				if (TextUtils.isEmpty(locatedProvince)) {
					intent.putExtra("province", "北京市");
					intent.putExtra("city", "北京市");
				} else {
					intent.putExtra("province", locatedProvince);
					if (!TextUtils.isEmpty(locatedCity)) {
						intent.putExtra("city", locatedCity);
					}
				}
			}
			startActivityForResult(intent, ACTIVITY_SELECT_LOCALITION);
			break;
		case R.id.address_save:
			validateAndSave();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a confirmed pick (RESULT_OK) from the region picker updates province, city and the
		// joined text shown.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case ACTIVITY_SELECT_LOCALITION:
				province = data.getStringExtra("province");
				city = data.getStringExtra("city");
				localizationView.setCustomerOptionContent(province + city);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Shows a full-screen focusable popup with a single-choice list of data. Tapping an item
	 * reports its index to listener and closes the popup; the close button and a tap on the
	 * popup's root view also close it.
	 */
	private void popupValueSelected(String title, int selected,
			List<String> data, final ValueSelectedListener listener) {

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.checklist_item, R.id.checklist_item_text, data);

		View v = LayoutInflater.from(this).inflate(
				R.layout.myelong_customer_popwindow, null);
		final PopupWindow window = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		((TextView) v.findViewById(R.id.myelong_popwindow_title)).setText(title);
		ListView list = (ListView) v.findViewById(R.id.popup_multicheck_list);
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setAdapter(adapter);

		// With more than five entries, the list height is capped at five rows, measured from the
		// first row with unspecified size; for example, 12 entries with 60 px rows give a 300 px
		// list that scrolls.
		if (adapter.getCount() > 5) {
			View view = adapter.getView(0, null, list);
			view.measure(0, 0);
			ViewGroup.LayoutParams params = list.getLayoutParams();
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = view.getMeasuredHeight() * 5;
			list.setLayoutParams(params);
		}

		// -1 means nothing is preselected; otherwise the entry is checked and scrolled into view.
		if (selected != -1) {
			list.setItemChecked(selected, true);
			list.setSelection(selected);
		}
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (listener != null) {
					listener.onValueSelected(position);
				}
				window.dismiss();
			}
		});

		v.findViewById(R.id.popup_multicheck_close).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						window.dismiss();
					}
				});
		v.findViewById(R.id.popup_multicheck_list_window).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						window.dismiss();
					}
				});

		window.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	/**
	 * Checks run in a fixed order and stop at the first failure with a toast. First come the
	 * required name and phone, at least one of province or city, and the address. Then the name's
	 * characters, blocked characters or words and length, then the phone format, then the
	 * address's blocked characters or words and length. The postcode is not checked.
	 */
	private void validateAndSave() {
		String name = customerNameView.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(InvoiceAddressAddActivity.this, "请填写姓名",
					Toast.LENGTH_SHORT).show();
			return;
		}
		String phonenumber = phoneNumberView.getText().toString().trim();
		if (TextUtils.isEmpty(phonenumber)) {
			Toast.makeText(InvoiceAddressAddActivity.this, "请填写手机号",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city)) {
			Toast.makeText(InvoiceAddressAddActivity.this, "请选择所在地区",
					Toast.LENGTH_SHORT).show();
			return;
		}
		String address = addressView.getText().toString().trim();
		if (TextUtils.isEmpty(address)) {
			Toast.makeText(InvoiceAddressAddActivity.this, "请填写详细地址",
					Toast.LENGTH_SHORT).show();
			return;
		}
		String postCode = postCodeView.getText().toString().trim();

		// The name may hold only slashes, Latin letters and characters from U+4E00 to U+9FA5.
		if (!ElongValidator.checkStringWithRegex(name, "^[/a-zA-Z\u4e00-\u9fa5]+$")) {
			Toast.makeText(this, getString(R.string.name_warning_addcreditcard),
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (ElongValidator.checkStringWithLimitCharacter(name,
				ElongValidator.CHARACTER_LIMITSTRING)
				|| ElongValidator.checkStringWithLimitWords(name,
						getString(R.string.limitwords))) {
			Toast.makeText(InvoiceAddressAddActivity.this, "姓名包含非法字符",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// The limit counts Java chars, so each character from the allowed U+4E00 range counts
		// once.
		if (name.length() > 50) {
			Toast.makeText(InvoiceAddressAddActivity.this, "姓名字数超过50字",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// The current area code and the number are joined before matching. Code "86" with an
		// 11-digit number gives 13 digits for the 86 branch, and "852" with 8 digits fits the 852
		// branch. An empty code leaves an 11-digit number starting with 1 for the first branch.
		if (!ElongValidator.checkStringWithRegex(getCurrentAreaCode() + phonenumber,
				"^1[0-9]{10}$|86[0-9]{11}$|852[0-9]{8}$|853[0-9]{8}$|886[0-9]{9}$")) {
			Toast.makeText(InvoiceAddressAddActivity.this, "请输入正确的手机号",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (ElongValidator.checkStringWithLimitCharacter(address,
				ElongValidator.CHARACTER_LIMITSTRING)) {
			Toast.makeText(InvoiceAddressAddActivity.this, "地址包含非法字符",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (ElongValidator.checkStringWithLimitWords(address,
				getString(R.string.limitwords))) {
			Toast.makeText(InvoiceAddressAddActivity.this, "地址包含非法字符",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (address.length() > 200) {
			Toast.makeText(InvoiceAddressAddActivity.this, "地址字数超过200字",
					Toast.LENGTH_SHORT).show();
			return;
		}
		onValidateSucceed(name, phonenumber, address, postCode);
	}

	/**
	 * addressInfo is updated first so that backToLastPage, run on the reply, returns the values
	 * just entered. An empty current code is sent as "86", and errors while building the request
	 * are logged with nothing sent.
	 */
	public void onValidateSucceed(String name, String phonenumber,
			String address, String postCode) {
		saveAddressInfo(name, phonenumber, address, postCode);
		try {
			switch (mType) {
			case ADD_INVOICE_ADDRESS_TYPE:
				AddAddressReq addReq = new AddAddressReq();
				addReq.CardNo = User.getInstance().getCardNo();
				addReq.Address = address;
				if (TextUtils.isEmpty(getCurrentAreaCode()))
					addReq.AreaCode = "86";
				else
					addReq.AreaCode = getCurrentAreaCode();
				addReq.PhoneNo = phonenumber;
				addReq.Name = name;
				addReq.Province = province;
				addReq.City = city;
				addReq.PostCode = postCode;
				requestHttp(addReq, GrouponAPI.addAddress,
						StringResponse.class, true);
				break;
			case UPDATE_INVOICE_ADDRESS_TYPE:
				// Modify also sends the entity's id and default flag, so the server updates that
				// record.
				ModifyAddressReq modifyReq = new ModifyAddressReq();
				modifyReq.CardNo = User.getInstance().getCardNo();
				modifyReq.Address = address;
				modifyReq.PhoneNo = phonenumber;
				modifyReq.Name = name;
				if (TextUtils.isEmpty(getCurrentAreaCode()))
					modifyReq.AreaCode = "86";
				else
					modifyReq.AreaCode = getCurrentAreaCode();
				modifyReq.Province = province;
				modifyReq.City = city;
				modifyReq.PostCode = postCode;
				modifyReq.Id = addressInfo.getId();
				modifyReq.DefAddress = addressInfo.isDefault();
				requestHttp(modifyReq, GrouponAPI.modifyAddress,
						StringResponse.class, true);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			LogWriter.logException(TAG, "", e);
		}
	}

	/**
	 * Creates the entity if needed, then overwrites its fields with the form values and the
	 * current province, city and area code.
	 */
	private void saveAddressInfo(String name, String phonenumber,
			String address, String postCode) {
		if (addressInfo == null) {
			addressInfo = new MyElongInvoiceAddressEntity();
		}
		// Falls back to "86" when no code is known.
		String code = getCurrentAreaCode();
		addressInfo.setAreaCode(TextUtils.isEmpty(code) ? "86" : code);
		addressInfo.setPhoneNumber(phonenumber);
		addressInfo.setAddressContent(address);
		addressInfo.setCity(city);
		addressInfo.setName(name);
		addressInfo.setProvince(province);
		addressInfo.setPostCode(postCode);
	}

	/**
	 * The code shown: the chosen entry of the list, else the stored code (before the list arrives,
	 * or when no entry matches it), else "".
	 */
	private String getCurrentAreaCode() {
		if (areaCodeList == null || currentAreaCodePosition < 0) {
			return addressInfo == null || addressInfo.getAreaCode() == null ? "" : addressInfo.getAreaCode();
		}
		return areaCodeList.get(currentAreaCodePosition).getAcCode();
	}

	/**
	 * Callback for popupValueSelected; it receives the index of the tapped entry, which follows
	 * areaCodeList order for the area code chooser.
	 */
	public abstract class ValueSelectedListener {
		public abstract void onValueSelected(int position);
	}

	/**
	 * Parses every reply as a JSON object and drops null replies, unparseable content and a null
	 * parse result. Replies that checkJSONResponse rejects get no handling here.
	 */
	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> t) {
		super.onTaskPost(request, t);
		if (t == null) {
			return;
		}
		JSONObject result = null;
		try {
			result = (JSONObject) JSONObject
					.parse(((StringResponse) t).getContent());
			if (result == null) {
				return;
			}
		} catch (JSONException e) {
			LogWriter.logException(TAG, "", e);
			return;
		}
		GrouponAPI grouponAPI = (GrouponAPI) request.getRequestOption()
				.getHusky();
		if (checkJSONResponse(result)) {
			switch (grouponAPI) {
			case getAreaCode:
				AreaCodeListResponse areaCodeListResponse = JSON.toJavaObject(
						result, AreaCodeListResponse.class);
				if (areaCodeListResponse == null
						|| areaCodeListResponse.getAreaCodeEntities() == null) {
					return;
				}
				areaCodeList = areaCodeListResponse.getAreaCodeEntities();
				// With a stored code, empty codes in the list are rewritten to "86", and the last
				// entry equal to the stored code becomes the selection. For example, stored "852"
				// with codes ["", "852"] gives ["86", "852"] and position 1; with no match the
				// position is unchanged. Without a stored code, the first entry is selected and
				// shown.
				if (areaCodeList != null && areaCodeList.size() > 0) {
					if (addressInfo != null
							&& !TextUtils.isEmpty(addressInfo.getAreaCode())) {
						for (int i = 0; i < areaCodeList.size(); i++) {
							if (TextUtils.isEmpty(areaCodeList.get(i)
									.getAcCode())) {
								areaCodeList.get(i).setAcCode("86");
							}
							if (addressInfo.getAreaCode().equals(
									areaCodeList.get(i).getAcCode())) {
								currentAreaCodePosition = i;
							}
						}
					} else {
						if (TextUtils.isEmpty(areaCodeList.get(0).getAcCode())) {
							areaCodeView.setText("+86");
						} else {
							areaCodeView.setText("+"
									+ areaCodeList.get(0).getAcCode());
						}
						currentAreaCodePosition = 0;
					}
				}
				break;
			case addressList:
				afterGetInvoiceAddressList(result);
				break;
			case addAddress:
			// Both successful save replies return addressInfo, already filled by saveAddressInfo,
			// to the caller.
			case modifyAddress:
				backToLastPage(addressInfo);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * A null entity or a missing address list leaves addressInfo as it was, and an empty list also
	 * leaves it unchanged. The form is refilled from addressInfo in every case.
	 */
	private void afterGetInvoiceAddressList(JSONObject result) {
		mInvoiceAddressListEntity = JSON.parseObject(result.toString(),
				MyElongInvoiceAddressListEntity.class);
		if (mInvoiceAddressListEntity != null) {
			mInvoiceAddressList = mInvoiceAddressListEntity.getAddresses();
			if (mInvoiceAddressList != null) {
				// Use the default address, or the last one when none is marked default
				Iterator<MyElongInvoiceAddressEntity> iterator = mInvoiceAddressList.iterator();
				while (iterator.hasNext()) {
					MyElongInvoiceAddressEntity address = iterator.next();
					addressInfo = address;
					if (address.isDefAddress()) {
						break;
					}
				}
			}
		}
		inflateAddressInfo();
	}

	/**
	 * Returns the saved entity under the same extra key this activity reads on start, sets
	 * RESULT_OK, then leaves through back().
	 */
	private void backToLastPage(MyElongInvoiceAddressEntity invoiceAddress) {
		Toast.makeText(this, "编辑成功", Toast.LENGTH_SHORT).show();
		Intent data = new Intent();
		data.putExtra("keyInvoiceAddressEntity", invoiceAddress);
		setResult(RESULT_OK, data);
		back();
	}

	/**
	 * Copies this activity's "Id" long extra onto the given intent, using -1 when the extra is
	 * absent; result is not read.
	 */
	private void updateInvoiceAddressAttr(Intent intent, JSONObject result) {
		try {
			long Id = getIntent().getLongExtra("Id", -1);
			intent.putExtra("Id", Id);
		} catch (JSONException e) {
			LogWriter.logException(TAG, "", e);
		}
	}

}
