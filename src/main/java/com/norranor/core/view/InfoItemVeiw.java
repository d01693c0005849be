/*
 * A detail row that inflates one layout into itself and keeps references to its text and image
 * children. Each public method reveals one child and fills it. No method hides a child again, so
 * once an element is shown it stays visible. The text setters, except the two center ones, ignore
 * empty input and leave the view as it was. The image getters also reveal their image and hand it
 * back, so the caller can load content into it.
 */
package com.norranor.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norranor.R;
import com.norranor.core.util.CheckUtils;

/**
 * 带有箭头或者带有上下箭头的详细信息
 * 
 */
public class InfoItemVeiw extends LinearLayout{
	private TextView tv_black_title;
	private TextView tv_black_info;
	private TextView tv_gray_title;
	private TextView tv_gray_info;
	private TextView tv_center_black;
	private TextView tv_center_gray;
	private TextView tv_center_r;
	private ImageView img_black;
	private ImageView img_gray;
	private ImageView img_right;
	private ImageView img_line;
	public InfoItemVeiw(Context context) {
		super(context);
		initView(context);
	}

	public InfoItemVeiw(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	/**
	 * Both constructors call this method. Inflating with this view as the root attaches the
	 * layout's children directly to it, which is why the findViewById lookups that follow can find
	 * them.
	 */
	private void initView(Context context){
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.widget_info_item, this);
		tv_black_title = (TextView)findViewById(R.id.tv_black_title);
		tv_black_info = (TextView)findViewById(R.id.tv_black_info);
		
		tv_center_black = (TextView)findViewById(R.id.tv_center_black);
		tv_center_gray = (TextView)findViewById(R.id.tv_center_gray);
		
		tv_center_r = (TextView)findViewById(R.id.tv_center_r);
		
		tv_gray_title = (TextView)findViewById(R.id.tv_gray_title);
		tv_gray_info = (TextView)findViewById(R.id.tv_gray_info);
		img_black = (ImageView)findViewById(R.id.img_black);
		img_gray = (ImageView)findViewById(R.id.img_gray);
		img_right = (ImageView)findViewById(R.id.img_right);
		img_line = (ImageView)findViewById(R.id.img_line);
	}

	/**
	 * An empty string is ignored rather than clearing the title, so the view keeps whatever
	 * visibility and text it already had.
	 */
	public void setBlackTitle(String string){
		if(!CheckUtils.isEmpty(string)){
			tv_black_title.setVisibility(View.VISIBLE);
			tv_black_title.setText(string);
		}
	}
	
	public void setBlackInfo(String string){
		if(!CheckUtils.isEmpty(string)){
			tv_black_info.setVisibility(View.VISIBLE);
			tv_black_info.setText(string);
		}
	}
	
	public void setGrayTitle(String string){
		if(!CheckUtils.isEmpty(string)){
			tv_gray_title.setVisibility(View.VISIBLE);
			tv_gray_title.setText(string);
		}
	}
	
	public void setGrayInfo(String string){
		if(!CheckUtils.isEmpty(string)){
			tv_gray_info.setVisibility(View.VISIBLE);
			tv_gray_info.setText(string);
		}
	}
	
	public void setBlackImg(int r){
		img_black.setVisibility(View.VISIBLE);
		img_black.setImageResource(r);
	}
	public void setBlackImg(Bitmap bm){
		img_black.setVisibility(View.VISIBLE);
		img_black.setImageBitmap(bm);
	}
	/**
	 * Calling this getter has a side effect: it makes the image visible before returning it, even
	 * if the caller never sets a picture.
	 */
	public ImageView getBlackImg(){
		img_black.setVisibility(View.VISIBLE);
		return img_black;
	}
	
	public void setGrayImg(int r){
		img_gray.setVisibility(View.VISIBLE);
		img_gray.setImageResource(r);
	}
	
	/**
	 * As with getBlackImg, the gray image is revealed just by fetching it.
	 */
	public ImageView getGrayImg() {
		img_gray.setVisibility(View.VISIBLE);
		return img_gray;
	}

	public void showLineImg(){
		img_line.setVisibility(View.VISIBLE);
	}
	/**
	 * Only reveals the right-side image with whatever picture it currently holds. After
	 * showDownImg or showUpImg, that picture is the last arrow they set.
	 */
	public void showEnterImg(){
		img_right.setVisibility(View.VISIBLE);
	}
	/**
	 * showDownImg and showUpImg share img_right and replace its picture, so the later call decides
	 * which arrow appears.
	 */
	public void showDownImg(){
		img_right.setVisibility(View.VISIBLE);
		img_right.setImageResource(R.mipmap.down);
	}
	public void showUpImg(){
		img_right.setVisibility(View.VISIBLE);
		img_right.setImageResource(R.mipmap.up);
	}

	/**
	 * Unlike the other text setters, this one has no empty check. An empty string still makes the
	 * view visible, with blank text.
	 */
	public void setBlackCenterInfo(String string) {
		tv_center_black.setVisibility(View.VISIBLE);
		tv_center_black.setText(string);
	}

	public void setGrayCenterInfo(String string) {
		tv_center_gray.setVisibility(View.VISIBLE);
		tv_center_gray.setText(string);
	}

	/**
	 * This setter does check for empty input, so an empty string leaves the right-center text
	 * untouched.
	 */
	public void setBlackCenterRInfo(String string) {
		if(!CheckUtils.isEmpty(string)){
			tv_center_r.setVisibility(View.VISIBLE);
			tv_center_r.setText(string);
		}
	}

}
