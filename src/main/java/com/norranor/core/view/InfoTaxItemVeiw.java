/*
 * A title and info pair inflated into this LinearLayout. setTitle and setInfo only reveal and fill
 * a view when given non-empty text. setTitleWithInfo sets both at once and hides whichever one is
 * empty, so it is the only method here that can clear a row back to hidden.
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

public class InfoTaxItemVeiw extends LinearLayout {
	private TextView tv_title;
	private TextView tv_info;

	/**
	 * The two constructors repeat the same inflate-and-lookup steps, so a change to the layout or
	 * its ids must be made in both.
	 */
	public InfoTaxItemVeiw(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.widget_info_tax_item, this);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_info = (TextView) findViewById(R.id.tv_info);
	}

	public InfoTaxItemVeiw(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.widget_info_tax_item, this);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_info = (TextView) findViewById(R.id.tv_info);
	}

	/**
	 * An empty title leaves the view unchanged instead of hiding it, which differs from
	 * setTitleWithInfo.
	 */
	public void setTitle(String title){
		if(!CheckUtils.isEmpty(title)){
			tv_title.setVisibility(View.VISIBLE);
			tv_title.setText(title);
		}
	}
	
	public void setInfo(String info){
		if(!CheckUtils.isEmpty(info)){
			tv_info.setVisibility(View.VISIBLE);
			tv_info.setText(info);
		}
	}
	
	/**
	 * Each half is decided on its own. For example, ("Rate", "") shows the title and sets the info
	 * view to GONE, so stale info from an earlier use disappears.
	 */
	public void setTitleWithInfo(String title,String info){
		if(!CheckUtils.isEmpty(title)){
			tv_title.setVisibility(View.VISIBLE);
			tv_title.setText(title);
		}else{
			tv_title.setVisibility(View.GONE);
		}
		if(!CheckUtils.isEmpty(info)){
			tv_info.setVisibility(View.VISIBLE);
			tv_info.setText(info);
		}else{
			tv_info.setVisibility(View.GONE);
		}
	}
}
