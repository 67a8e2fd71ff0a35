/*
 * Builds a shared screen frame with a title bar and a content container, and lets subclasses place
 * their own layout in the container through setBaseContentView. The inner handler sends
 * Constant.Success messages to tipContent and Constant.FAILURE messages to onError. Subclasses
 * supply both through TipInterface, so background work can report back on the activity's thread.
 * The class also opens and closes a progress dialog and wraps screen launches. onCreate must run
 * before setBaseContentView, because contentLayout is only looked up there.
 */
package com.cyrelin.merchant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrelin.interfaceurl.url.TipInterface;
import com.cyrelin.util.Constant;
import com.cyrelin.view.IndeterminateProgressBar;

import org.obmenia.push.R;

@SuppressLint("HandlerLeak")
public abstract  class BaseActivity extends Activity implements TipInterface{

	protected ImageView backBtn;
	protected ImageView rightBtn;
	protected TextView titleTxt;
	protected RelativeLayout titleLayout;
	private LinearLayout contentLayout;
	private  ProgressDialog progressDialog;
	/**
	 * Holds this activity and serves as the context for the progress dialog; subclasses also pass
	 * it to adapters as an outer reference.
	 */
	BaseActivity instance;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		instance=this;
		backBtn = (ImageView) findViewById(R.id.left_btn);
		rightBtn = (ImageView) findViewById(R.id.right_btn);
		titleTxt = (TextView) findViewById(R.id.title_txt);
		IndeterminateProgressBar progress_head = (IndeterminateProgressBar) findViewById(R.id.progress_head);
		// Subclasses get the header progress bar here, before titleLayout and contentLayout are
		// assigned, so those fields are still null during this call.
		setProgress(progress_head);
		titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
		contentLayout=(LinearLayout) findViewById(R.id.content_layout);
		backBtn.setOnClickListener(new BackClickListener());
		// Both the left and right buttons close the current activity.
		rightBtn.setOnClickListener(new BackClickListener());
	}

	/**
	 * Created while the activity's fields are initialised, so it is bound to the looper of the
	 * constructing thread. msg.obj must be non-null because toString is called on it, and what
	 * values other than the two constants are ignored.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constant.Success:
				tipContent(msg.obj.toString());
				break;
			case Constant.FAILURE:
			    onError(msg.obj.toString());
				break;
			}
		}
	};

	public class BackClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			finish();
		}
		
	}
	
	public void setBaseContentView(int layoutResID){
		LayoutInflater inflater =(LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The view is inflated with a null parent, so its root layout parameters are dropped; the
		// next two lines replace them with MATCH_PARENT in both directions.
		View contentView=inflater.inflate(layoutResID, null);
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		contentView.setLayoutParams(lp);
		// If this runs before onCreate, contentLayout is null and the layout is silently not
		// added.
		if (contentLayout!=null) {
			contentLayout.addView(contentView);
		}
	}
	
	public void setBaseContentView(View view){
		if (contentLayout!=null) {
			contentLayout.addView(view);
		}
	}
	
	public void setProgress(String content){
		// Each call creates a new dialog and overwrites the field, so dismiss() only reaches the
		// most recent one.
		progressDialog = new ProgressDialog(this.instance);
		progressDialog.setMessage(content);
		progressDialog.show();
	}
	
	public void dismiss(){
		// Requires an earlier setProgress(String) call; otherwise progressDialog is null here.
		progressDialog.dismiss();
	}
	
	public void showToast(String content){
		Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
	}
	public abstract void setProgress(IndeterminateProgressBar progressBar);
	
	/**
	 * 页面跳转
	 * @param className
	 */
	public void JumpActivity(Class<?> className)
	{
		Intent intent = new Intent();
		intent.setClass(this, className);
		this.startActivity(intent);
	}
	
	public void JumpTopActivity(Class<?> className)
	{
	   Intent intent = new Intent();
	   intent.setClass(this, className);
	   // With CLEAR_TOP, if the target is already in the task, the activities above it are closed
	   // and that instance is brought to the front.
	   intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	   this.startActivity(intent);

	}
	
	/**
	 * 页面跳转
	 * @param className
	 */
	public void JumpActivity(Class<?> className,Bundle bundle,boolean result)
	{
		Intent intent = new Intent();
		intent.setClass(this, className);
		intent.putExtras(bundle);
		if (result) {
			// The same request code is used for every result launch.
			this.startActivityForResult(intent, Constant.REQUEST_CODE);
		}else {
			this.startActivity(intent);
		}
	}
}
