/*
 * Maps each named screen to a pair of strings, a package name and a fully qualified activity class
 * name, fixed at compile time. Callers pick a constant and read both strings through the getters.
 * A constant's name need not match the class it points to, as the global hotel map entry shows.
 */
package com.velralio.android.group;

/**跳转配置信息**/
public enum ActivityConfig {
	//客服首页
	CustomServiceActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.CustomerServiceHomeActivity"),
	//酒店评论
	HotelCommentNewActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.HotelCommentNewActivity"),
	//点评酒店
	MyElongHotelCommentFillinActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongHotelCommentFillinActivity"),
	//发票地址列表
	MyElongInvoiceAddressListActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongInvoiceAddressListActivity"),
	//发票地址添加
	MyElongInvoiceAddressAddActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongInvoiceAddressAddActivity"),
	//发票抬头列表
	MyElongInvoiceTitleListActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongInvoiceTitleListActivity"),
	//发票抬头添加
	MyElongInvoiceTitleAddActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongInvoiceTitleAddActivity"),
	//查看酒店地图
	GlobalHotelDetailMapActivity("com.velralio.android.globalhotel",
			"com.velralio.globalhotel.activity.GlobalHotelRestructDetailMapActivity"),
	//火车票搜索页面
	RailwaySearchActicvity("com.velralio.android.railway",
			"com.velralio.android.railway.activity.RailwaySearchActivity"),
	//我的订单 设置支付密码页面
	MyElongCashSetPwdActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongCashSetPwdActivity"),
	//我的订单  申请全额退款
	MyElongApplyFullRefundFillInActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongApplyFullRefundFillInActivity"),
	//我的订单 全额退款进度
	MyElongApplyFullRefundProcessListActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongApplyFullRefundProcessListActivity"),
	//我的订单 投诉进度详情
	CustomerServiceComplaintProgressDetailActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.CustomerServiceComplaintProgressDetailActivity");
	
	/**
	 * Both fields are set once in the constructor and never changed, so each constant's target is
	 * fixed.
	 */
	private String className; 
	private String packageName;
	
	
    /**
     * Arguments come package first and class second, the reverse of the field order above.
     */
    private ActivityConfig(String packageName, String className){
    	this.className = className;
    	this.packageName = packageName;
    }
	/**
	 * Returns the first constructor argument, the package string given for this constant.
	 */
	public String getPackageName() {
		return packageName;
	}
	/**
	 * Returns the fully qualified class name, not a separate action string.
	 */
	public String getAction() {
		return className;
	}

	
}
