/*
 * Runnable that sends one message to the given handler, with what set to Constant.FAILURE and a
 * fixed string as obj, which BaseActivity's handler would route to onError.
 */
package com.cyrelin.merchant;

import android.os.Handler;
import android.os.Message;

import com.cyrelin.util.Constant;

 public class ChangeIconThread implements Runnable {

	Handler handler;

	public ChangeIconThread(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.obj = "改变" ;
		message.what = Constant.FAILURE;
		System.out.println("==============");
		handler.sendMessage(message);
	}
}
