/* Stand-in for the host app's sign-in (sign-in services are not rebuilt): a plain form; OK logs the
 * entered card number and phone in through User and returns RESULT_OK, back returns RESULT_CANCELED. */
package com.velralio.activity.others;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velralio.myelong.usermanager.User;

public class LoginActivity extends Activity {
    private EditText cardNo;
    private EditText phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        cardNo = field("card number");
        phone = field("phone");
        Button ok = new Button(this);
        ok.setText("OK");
        ok.setOnClickListener(v -> login());
        form.addView(cardNo);
        form.addView(phone);
        form.addView(ok);
        setContentView(form);
    }

    private EditText field(String hint) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        return field;
    }

    private void login() {
        String card = cardNo.getText().toString().trim();
        if (card.isEmpty()) {
            cardNo.setError(cardNo.getHint());
            return;
        }
        User.getInstance().login(Long.parseLong(card), phone.getText().toString().trim());
        setResult(RESULT_OK);
        finish();
    }
}
