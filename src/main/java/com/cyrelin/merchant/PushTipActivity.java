/*
 * A two-button dialog screen. Cancel just closes it. Confirm opens the order list when a non-empty
 * "UserLoginInfo" entry is cached, otherwise it opens the login screen, and then closes itself.
 */
package com.cyrelin.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.cyrelin.util.CacheHelper;
import com.cyrelin.view.IndeterminateProgressBar;

import org.obmenia.push.R;

public class PushTipActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.push_dialog);
		Button dialog_cancel = (Button)findViewById(R.id.dialog_cancel);
		Button dialog_sure = (Button)findViewById(R.id.dialog_sure);

		dialog_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		dialog_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				String loginInfo = CacheHelper.getAlias(PushTipActivity.this,
						"UserLoginInfo");
				// UserLoginActivity writes "UserLoginInfo" only after a successful login, so a
				// non-empty value is treated as being logged in.
				if (!TextUtils.isEmpty(loginInfo)) {
					intent.setClass(PushTipActivity.this, MyOrderActivity.class);
					PushTipActivity.this.startActivity(intent);
				} else {
					intent.setClass(PushTipActivity.this, UserLoginActivity.class);
					PushTipActivity.this.startActivity(intent);
				}
				// Finishing after starting the next screen keeps this dialog off the back stack.
				finish();
			}
		});

	}

	@Override
	public void tipContent(String jsonObject) {

	}

	@Override
	public void onError(String jsonObject) {

	}

	@Override
	public void setProgress(IndeterminateProgressBar progressBar) {

	}
}
