/* Stand-in for the host app's user manager: the sign-in state that the sign-in stand-in
 * (com.velralio.activity.others.LoginActivity) sets. */
package com.velralio.myelong.usermanager;

public class User {
    private static final User INSTANCE = new User();

    private long cardNo;
    private String phoneNo = "";
    private boolean autoLogin;

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(long cardNo, String phoneNo) {
        this.cardNo = cardNo;
        this.phoneNo = phoneNo;
    }

    public boolean isLogin() {
        return cardNo != 0;
    }

    public void logout() {
        cardNo = 0;
        phoneNo = "";
    }

    public long getCardNo() {
        return cardNo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }
}
