/* Stand-in for the payment library (billing): the credit card page a product's card page extends. */
package com.velralio.payment.paymethod.creditcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.velralio.payment.entity.CreditCardInfo;
import com.velralio.payment.entity.CreditCardInfo.CreditCardType;

/**
 * Order and amounts come from the extras. The page shows the price text, a cash account switch
 * (only with a cash account amount), the card type and the pay button, which calls next().
 */
public abstract class CreditCardPayDefaultActivity extends Activity {
    protected String orderId;
    protected String notifyUrl;
    protected String tradeToken;
    protected int bizType;
    protected double totalPrice;
    /** Cash account amount used when isOpenCA is set. */
    protected double caAmount;
    /** Amount already paid from the cash account. */
    protected double caPayAmount;
    protected boolean isOpenCA;
    private TextView priceTotal;
    private Button payButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        notifyUrl = intent.getStringExtra("notifyUrl");
        tradeToken = intent.getStringExtra("tradeToken");
        bizType = intent.getIntExtra("bizType", 0);
        totalPrice = intent.getDoubleExtra("totalPrice", 0);
        caAmount = intent.getDoubleExtra("caAmount", 0);
        caPayAmount = intent.getDoubleExtra("caPayAmount", 0);
        isOpenCA = intent.getBooleanExtra("isOpenCA", false);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        priceTotal = new TextView(this);
        root.addView(priceTotal);
        if (caAmount > 0) {
            CheckBox useCA = new CheckBox(this);
            useCA.setText("使用现金账户");
            useCA.setChecked(isOpenCA);
            useCA.setOnCheckedChangeListener((button, checked) -> {
                isOpenCA = checked;
                processRefreshView();
            });
            root.addView(useCA);
        }
        final Spinner cardType = new Spinner(this);
        cardType.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, new CreditCardType[] {
                new CreditCardType(1, "VISA"), new CreditCardType(2, "MasterCard"), new CreditCardType(3, "银联")}));
        root.addView(cardType);
        payButton = new Button(this);
        payButton.setOnClickListener(v -> {
            payButton.setEnabled(false);
            next(new CreditCardInfo((CreditCardType) cardType.getSelectedItem()));
        });
        root.addView(payButton);
        setContentView(root);
    }

    protected abstract void initView();

    /** Called when the cash account switch changes the amounts. */
    public abstract void processRefreshView();

    /** Billing answered paid. */
    public abstract void processPayResullt();

    /** Pays with the card picked. */
    public abstract void next(CreditCardInfo creditCardInfo);

    /** The billing product of a card type: one a type, numbered as the type. */
    protected int getProductId(int creditCardTypeId) {
        return creditCardTypeId;
    }

    /** The price with its currency before it, e.g. "RMB 70.00". */
    protected String getPriceString(String price, Object... currency) {
        StringBuilder text = new StringBuilder();
        for (Object part : currency) {
            text.append(part).append(' ');
        }
        return text.append(price).toString();
    }

    protected void setPayPriceTotalStr(String text) {
        priceTotal.setText(text);
    }

    protected void setPayButtonContent(String text) {
        payButton.setText(text);
    }
}
