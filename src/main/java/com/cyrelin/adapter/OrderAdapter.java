/*
 * Shows a list of OrderBean rows in the order_item layout and recycles rows through a ViewHolder
 * stored as the view tag. choose_Url says which of the four MerchantApp.order_list endpoints this
 * list came from. getView compares it with each entry to pick the row backgrounds and a flag
 * value. A row click opens OrderDetailActivity with that order's id and the flag. A null list
 * counts as empty.
 */
package com.cyrelin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrelin.application.MerchantApp;
import com.cyrelin.bean.OrderBean;
import com.cyrelin.merchant.OrderDetailActivity;

import java.util.List;

import org.obmenia.push.R;

public class OrderAdapter extends BaseAdapter {
	List<OrderBean> capactList;
	Context context;
	String choose_Url;

	/**
	 * Shared by all rows and set again on every getView: pickup gives 7, laundry 9, send 10 and
	 * finish 8. It stays 1 only if choose_Url matches none of the four.
	 */
	int flag = 1;

	public OrderAdapter(Context context, List<OrderBean> capactList,
			String choose_Url) {
		this.capactList = capactList;
		this.context = context;
		this.choose_Url = choose_Url;

	}

	@Override
	public int getCount() {
		// A null list gives 0 rows, so getView is never asked for a position.
		int length = 0;
		if (capactList != null) {
			length = capactList.size();
		}
		return length;
	}

	@Override
	public Object getItem(int position) {
		return capactList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		TextView order_code_tv;
		TextView order_address_tv;
		TextView pick_time_tv;

		LinearLayout item_bg;
		TextView item_next;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = null;
		ViewHolder vHolder;
		// Builds the holder once per new row; recycled rows reuse the cached TextViews and
		// LinearLayout from the tag.
		if (convertView == null) {
			row = LayoutInflater.from(context).inflate(R.layout.order_item, null);
			vHolder = new ViewHolder();

			vHolder.order_code_tv = (TextView) row
					.findViewById(R.id.order_code_tv);

			vHolder.order_address_tv = (TextView) row
					.findViewById(R.id.order_address_tv);

			vHolder.pick_time_tv = (TextView) row
					.findViewById(R.id.pick_time_tv);

			vHolder.item_bg = (LinearLayout) row.findViewById(R.id.item_bg);

			vHolder.item_next = (TextView) row.findViewById(R.id.item_next);

			row.setTag(vHolder);
		} else {
			row = convertView;
			vHolder = (ViewHolder) row.getTag();
		}

		// The pickup list keeps the layout's own backgrounds and only sets the flag. The other
		// three branches also restyle item_bg and item_next.
		if (MerchantApp.order_list[0].equals(choose_Url)) {
			 flag=7;
		}
		if (MerchantApp.order_list[1].equals(choose_Url)) {
			vHolder.item_bg.setBackgroundResource(R.drawable.wash_bg);
			vHolder.item_next.setBackgroundResource(R.drawable.wash_next);
			flag=9;
		}

		if (MerchantApp.order_list[2].equals(choose_Url)) {
			vHolder.item_bg.setBackgroundResource(R.drawable.sen_bg);
			vHolder.item_next.setBackgroundResource(R.drawable.blue_next);
			flag=10;
		}

		if (MerchantApp.order_list[3].equals(choose_Url)) {
			vHolder.item_bg.setBackgroundResource(R.drawable.finsih_bg);
			vHolder.item_next.setBackgroundResource(R.drawable.finish_next);
			flag=8;
		}

		OrderBean bean = capactList.get(position);

		String address = bean.getAddress();
		String Order_sn = bean.getOrder_sn();
		String pick_time = bean.getBest_time();
		// Appending "" turns a null address into the text "null" instead of passing null to
		// setText.
		vHolder.order_address_tv.setText(address + "");
		vHolder.order_code_tv.setText(Order_sn);
		vHolder.pick_time_tv.setText(pick_time);

		// Final so the click listener can capture this row's id.
		final String Order_id = bean.getOrder_id();

		row.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, OrderDetailActivity.class);
				intent.putExtra("Order_id", Order_id);
				// Reads the flag field when the click happens. Because choose_Url is fixed per
				// adapter, every row sends the same value.
				intent.putExtra("flag", flag);
				System.out.println(Order_id + "========Order_id-ID");
				context.startActivity(intent);

			}
		});

		return row;
	}
}
