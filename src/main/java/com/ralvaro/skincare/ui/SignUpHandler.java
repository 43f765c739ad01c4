/*
 * Passes the text of a successful sign-up response to the activity's showRegisterSuccess; other
 * messages, and a success without a response object, are ignored.
 */
package com.ralvaro.skincare.ui;

import android.os.Handler;
import android.os.Message;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.SignUpResponse;

class SignUpHandler extends Handler {

	final BaseSkincareActivity activity;
	
	SignUpHandler(BaseSkincareActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case R.id.msg_sign_up_success:
			if(msg.obj!=null){
				SignUpResponse response = (SignUpResponse) msg.obj;
				// The content string goes to the activity unchanged.
				String content = response.getContent();
				activity.showRegisterSuccess(content);
			}
			break;
		default:
			break;
		}
	}

}
