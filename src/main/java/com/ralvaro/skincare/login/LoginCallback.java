/*
 * Callback contract for delivering a login's user info or a failure message, tagged by type.
 */
package com.ralvaro.skincare.login;

import com.ralvaro.skincare.api.UserInfoItem;

public interface LoginCallback {

    void onUserInfo(int type, UserInfoItem userInfo);
    
    void onFailure(int type, String msg);
}
