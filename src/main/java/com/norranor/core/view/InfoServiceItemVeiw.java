/*
 * A row with a title, a red info line and a gray info line, inflated from one layout into this
 * LinearLayout. Each setter reveals and fills its own text view, but only for non-empty input.
 * Nothing here hides a view again, so reusing the row with empty values keeps the earlier text on
 * screen.
 */
package com.norranor.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norranor.R;
import com.norranor.core.util.CheckUtils;

/**
 * 带有标题、红色信息和灰色信息的条目
 * 
 */
public class InfoServiceItemVeiw extends LinearLayout{
	private TextView tv_title;
	private TextView tv_red_info;
	private TextView tv_gray_info;
	
	public InfoServiceItemVeiw(Context context) {
		super(context);
		initView(context);
	}

	public InfoServiceItemVeiw(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	/**
	 * Both constructors call this method. The layout is attached under this view, so the three
	 * findViewById lookups resolve against its children.
	 */
	private void initView(Context context){
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.widget_info_service_item, this);
		tv_title = (TextView)findViewById(R.id.tv_title);
		tv_red_info = (TextView)findViewById(R.id.tv_red_info);
		tv_gray_info = (TextView)findViewById(R.id.tv_gray_info);
	}
	
	/**
	 * An empty title is ignored, leaving the view's previous visibility and text in place.
	 * setRedInfo and setGrayInfo follow the same rule.
	 */
	public void setTitle(String title){
		if(!CheckUtils.isEmpty(title)){
			tv_title.setVisibility(View.VISIBLE);
			tv_title.setText(title);
		}
	}
	
	public void setRedInfo(String str){
		if(!CheckUtils.isEmpty(str)){
			tv_red_info.setVisibility(View.VISIBLE);
			tv_red_info.setText(str);
		}
	}
	
	public void setGrayInfo(String str){
		if(!CheckUtils.isEmpty(str)){
			tv_gray_info.setVisibility(View.VISIBLE);
			tv_gray_info.setText(str);
		}
	}
}
