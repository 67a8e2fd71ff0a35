/*
 * Spinner set to indeterminate when constructed; stop() hides it with GONE, which also releases
 * its layout space, and nothing here shows it again.
 */
package com.cyrelin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 标题栏上的转圈进度条，stop() 后隐藏
 */
public class IndeterminateProgressBar extends ProgressBar {

	public IndeterminateProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setIndeterminate(true);
	}

	public void stop() {
		setVisibility(GONE);
	}
}
