/*
 * Base adapter over a shared ArrayList of SCateageName: count and items read the list live, item
 * ids are the positions, and subclasses supply getView.
 */
package com.cyrelin.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.cyrelin.bean.SCateageName;

import java.util.ArrayList;

/**
 * 横向列表的基础适配器，子类只需实现 getView
 */
public abstract class HorizontailAdapter extends BaseAdapter {
	private ArrayList<SCateageName> list;

	/**
	 * The context is not stored; only the list reference is kept.
	 */
	public HorizontailAdapter(Context context, ArrayList<SCateageName> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
