/*
 * Fills one row of the old group-buy order list: getItemLayoutResId names the row layout, bindView
 * looks up its views, bindData writes an OldOrderListEntity into them and bindItemClickListener
 * reports clicks by position. The view fields stay null until bindView has run, so it must come
 * before the other two binds.
 */
package com.velralio.android.group.adapter;

import android.view.View;
import android.widget.TextView;

import com.velralio.android.group.R;
import com.velralio.android.group.entity.OldOrderListEntity;

public class OldGroupOrderListItem {
    View itemView;
	TextView tvProductName;
    TextView tvOrderNo;
    TextView tvSalePrice;
    TextView tvBookingNum;
    TextView tvTotalPrice;
    TextView tvPayStatus;
    
    private final static int NotPay = 0;//未付款
    private final static int PaySuccess = 1;//付款成功
    private final static int PayFail = 2;//付款失败
    private final static int NotRefund = 3;//未退款
    private final static int Refund = 4;//已退款
    private final static int Paying = 5;//支付中
    private final static int Unknown = 6;//未知
    
    public int getItemLayoutResId(){
    	return R.layout.item_old_group_grouponlist;
    }

	public void bindView(View convertView) {
		// The click target is the ll_oder_item child, not the whole convertView.
		itemView = convertView.findViewById(R.id.ll_oder_item);
		
		tvOrderNo = (TextView) convertView.findViewById(R.id.grouponorder_listitem_orderno);
		tvSalePrice = (TextView) convertView.findViewById(R.id.grouponorder_listitem_saleprice);
		tvBookingNum = (TextView) convertView.findViewById(R.id.grouponorder_listitem_bookingnum);
		tvTotalPrice = (TextView) convertView.findViewById(R.id.grouponorder_listitem_totalprice);
		tvPayStatus = (TextView) convertView.findViewById(R.id.grouponorder_listitem_paystatus);
		tvProductName = (TextView) convertView.findViewById(R.id.grouponorder_listitem_productname);
	}
	
	public void bindData (OldOrderListEntity item) {
    	tvProductName.setText(item.prodName);
    	tvOrderNo.setText(item.orderID);
        tvSalePrice.setText(String.valueOf(item.salePrice));
        tvBookingNum.setText(String.valueOf(item.bookingNums));
        // "%.0f" rounds to a whole number, so 12.6 shows as 13.
        tvTotalPrice.setText(String.format("%.0f", item.totalPrice));

		int orderStatus = item.orderStatus;
		// Only orderStatus 0 shows the payment state from newPayStatus; any other value shows the
		// cancelled label.
		String payStatus = orderStatus == 0 ? getPayStatusString(item.newPayStatus):"已取消";

        tvPayStatus.setText(payStatus);
        
        //刷新状态文字颜色
        switch (orderStatus) {
        case 2:
            tvPayStatus.setTextColor(0xFF6F6F6F);
            break;
        case 0:
        	tvPayStatus.setTextColor(0xFF149D34);
            break;
        default:
        	tvPayStatus.setTextColor(0xFF6F6F6F);
            break;
        }
    }
	
    /**
     * Maps codes 0 to 5 to their labels; Unknown (6) has no case of its own and, like any other
     * number, falls to the default label.
     */
    private String getPayStatusString(int payStatus) {
    	String str = "";
    	switch (payStatus) {
		case NotPay:
			str = "未支付";
			break;
		case PaySuccess:
			str = "已支付";
			break;
		case PayFail:
			str = "支付失败";
			break;
		case NotRefund:
			str = "未退款";
			break;
		case Refund:
			str = "已退款";
			break;
		case Paying:
			str = "支付中";
			break;
		default:
			str = "未知状态";
			break;
		}
        return str;
    }

    /** 绑定ListItem监听器*/
    public void bindItemClickListener(final OldGrouponOrderListAdapter.OnItemClickListener listener, final int position){
    	// position is captured at bind time. Binding again on a reused view replaces the listener,
    	// and a null listener makes the click do nothing.
    	itemView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.itemClick(position);
				}
			}
		});
    }
}
