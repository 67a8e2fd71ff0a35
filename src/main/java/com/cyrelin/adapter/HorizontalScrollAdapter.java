/*
 * Draws each item from the time_choose layout with an image that works as a single-select toggle.
 * A map from position to boolean holds the selection. The constructor seeds it with false for
 * every index of the list. A click on an image flips that position, clears every other position
 * and calls notifyDataSetChanged, so getView redraws each image as current_time or up_time.
 * Positions must stay within the list size at construction, because states.get is unboxed and a
 * missing key would fail.
 */
package com.cyrelin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrelin.bean.SCateageName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.obmenia.push.R;

@SuppressLint("UseSparseArrays")
public class HorizontalScrollAdapter extends HorizontailAdapter {
	ArrayList<SCateageName> imageList;
	Handler handler;
	private Context context;
	/**
	 * Selection per position. The click handler keeps at most one entry true.
	 */
	private Map<Integer, Boolean> states=new HashMap<Integer, Boolean>();
	public HorizontalScrollAdapter(final Context con, final ArrayList<SCateageName> imageList,final Handler handler) {
		super(con,imageList);
		this.context=con;
		this.imageList = imageList;
		this.handler=handler;
		// Seeds one entry per item, so getView can unbox states.get(position) for any starting
		// position.
		for (int i=0; i<imageList.size(); i++) {  
            states.put(i, false);  // 初始化为false，全部为未选中状态  
        }  
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Inflates a fresh view on every call and ignores convertView, so no listener or
		// background carries over from a recycled row.
		View view =LayoutInflater.from(context).inflate(R.layout.time_choose, null);
		TextView view1=(TextView) view.findViewById(R.id.choose_time);
		final ImageView default_time_img=(ImageView) view.findViewById(R.id.default_time);
		default_time_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//当前点击的position
				boolean selectState;    //当前状态。true为选中，false为未选中  
				
				// Toggles this position: a second click on the selected image deselects it, so
				// none is selected.
				if(states.get(position)){
					selectState=false;
				}else{
					selectState=true;
				}
				System.out.println("selectState==="+selectState);
                // Clears all entries before storing the new state, so selecting one image drops
                // any earlier selection.
                for (Integer key : states.keySet()) {  
                    states.put(key, false);  
                }  
                states.put(position, selectState);  
				System.out.println("postion选中位置===="+position);
				// Triggers getView for the visible rows, which reapplies the backgrounds from the
				// updated map.
				notifyDataSetChanged();
			}
		});

		// The map is the only source for the drawn state, so the background follows the last click
		// and not the reused view.
		boolean isSelect=states.get(position);
		System.out.println("isSelect=="+isSelect);
		if(isSelect){
			default_time_img.setBackgroundResource(R.drawable.current_time);
		}else{
			default_time_img.setBackgroundResource(R.drawable.up_time);
		}
		return view;
	}

	
	
}
