/*
 * Holds three fixed photo-and-caption slots. Each call to initPhotos fills the one slot picked by
 * its position argument. A slot's picture is loaded by URL through GlideUtils. When the bean has
 * area entries, the picture also gets a click handler. That handler either starts
 * ShowTaxStepsActivity, passing the bean, the caller's class name and parallel name and URL lists,
 * or shows a toast when the caller's conditions fail.
 */
package com.norranor.core.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norranor.R;
import com.norranor.core.App;
import com.norranor.core.Contonts;
import com.norranor.core.bean.MouldBean;
import com.norranor.core.bean.TaxAreaPosBean;
import com.norranor.core.util.CheckUtils;
import com.norranor.core.util.GlideUtils;
import com.norranor.core.util.T;
import com.norranor.home.addtax.ShowTaxStepsActivity;

import java.util.ArrayList;

/**
 * 税务流程图可选择查看系列
 * 
 */
public class TaxPhotosItemVeiw extends LinearLayout {
	private ImageView photo1;
	private ImageView photo2;
	private ImageView photo3;
	private TextView tv1;
	private TextView tv2;
	private TextView tv3;

	public TaxPhotosItemVeiw(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.widget_tax_photos_item, this);
		photo1 = (ImageView) findViewById(R.id.photo1);
		photo2 = (ImageView) findViewById(R.id.photo2);
		photo3 = (ImageView) findViewById(R.id.photo3);
		tv1 = (TextView) findViewById(R.id.tv1);
		tv2 = (TextView) findViewById(R.id.tv2);
		tv3 = (TextView) findViewById(R.id.tv3);
	}

	/**
	 * This constructor repeats the first one's inflate-and-lookup steps, so layout or id changes
	 * must be made in both.
	 */
	public TaxPhotosItemVeiw(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.widget_tax_photos_item, this);
		photo1 = (ImageView) findViewById(R.id.photo1);
		photo2 = (ImageView) findViewById(R.id.photo2);
		photo3 = (ImageView) findViewById(R.id.photo3);
		tv1 = (TextView) findViewById(R.id.tv1);
		tv2 = (TextView) findViewById(R.id.tv2);
		tv3 = (TextView) findViewById(R.id.tv3);
	}

	/**
	 * 初始化图片
	 * @param position
	 * @param bean
	 * @param className 
	 */
	public void initPhotos(int position, MouldBean bean, String className) {
		// A bean with no template image leaves every slot untouched, so its slot stays in whatever
		// state the layout gave it.
		if (bean.getTempletImage() != null) {
			String name = bean.getName().trim();
			String url = bean.getTempletImage().trim();
			// Only positions 0, 1 and 2 do anything; any other value falls through the switch and
			// changes nothing.
			switch (position) {
			case 0:
				photo1.setVisibility(View.VISIBLE);
				// The trimmed URL is appended to BASE_IMG_URL, and R.mipmap.def is passed in both
				// placeholder arguments.
				GlideUtils.getInstance().LoadContextBitmap(getContext(),
						Contonts.BASE_IMG_URL + url, photo1, R.mipmap.def,
						R.mipmap.def, GlideUtils.LOAD_BITMAP);

				// The caption is only revealed for a non-empty name, so a blank name leaves the
				// text view as the layout defines it.
				if (!CheckUtils.isEmpty(name)) {
					tv1.setVisibility(View.VISIBLE);
					tv1.setText(name);
				}
				// The click handler is attached only when the bean has at least one area entry.
				// With an empty list, tapping the picture does nothing here.
				if(bean.getTaxAreaPos().size()>0){
					
					setOnClickListener(photo1,bean,className);
				}
				break;
			case 1:
				photo2.setVisibility(View.VISIBLE);
				GlideUtils.getInstance().LoadContextBitmap(getContext(),
						Contonts.BASE_IMG_URL + url, photo2, R.mipmap.def,
						R.mipmap.def, GlideUtils.LOAD_BITMAP);

				if (!CheckUtils.isEmpty(name)) {
					tv2.setVisibility(View.VISIBLE);
					tv2.setText(name);
				}
				if(bean.getTaxAreaPos().size()>0){
					
					setOnClickListener(photo2,bean,className);
				}
				break;
			case 2:
				photo3.setVisibility(View.VISIBLE);
				GlideUtils.getInstance().LoadContextBitmap(getContext(),
						Contonts.BASE_IMG_URL + url, photo3, R.mipmap.def,
						R.mipmap.def, GlideUtils.LOAD_BITMAP);
				if (!CheckUtils.isEmpty(name)) {
					tv3.setVisibility(View.VISIBLE);
					tv3.setText(name);
				}
				if(bean.getTaxAreaPos().size()>0){
					
					setOnClickListener(photo3,bean,className);
				}
				break;
			}
		}
	}
	/**
	 * The listener captures the bean and className, and reads App.groupId only when tapped, so it
	 * uses the group id as it is at click time.
	 */
	private void setOnClickListener(View view,final MouldBean bean,final String className) {
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Because && binds tighter than ||, "ToolsItemAdapter" always passes.
				// "AddTaxMainActivity" passes only when App.groupId is non-empty and not
				// "00000000". Any other class name shows the toast.
				if (!CheckUtils.isEmpty(App.groupId)
						&& className.equals("AddTaxMainActivity")&&!App.groupId.equals("00000000")
						|| className.equals("ToolsItemAdapter")) {
					ArrayList<String> guideNames = new ArrayList<String>();
					ArrayList<String> guideUrls = new ArrayList<String>();
					Intent intent = new Intent(getContext(),
							ShowTaxStepsActivity.class);
					intent.putExtra("bean", bean);
					intent.putExtra("className", className);
					// Names and URLs are added in the same loop, so index i in guideNames matches
					// index i in guideUrls for the receiving activity.
					for (int i = 0; i < bean.getTaxAreaPos().size(); i++) {
						TaxAreaPosBean taxAreaPosBean = bean
								.getTaxAreaPos().get(i);
						guideNames.add(taxAreaPosBean.getName());
						guideUrls.add(taxAreaPosBean.getImageUrl());
					}
					intent.putStringArrayListExtra("guideNames", guideNames);
					intent.putStringArrayListExtra("guideUrls", guideUrls);
					getContext().startActivity(intent);
				} else {
					// When the check fails, no activity starts; the toast says the user has not
					// joined any tour team.
					T.showToast(getContext(), "您未加入任何旅游团队!");
				}

			}

		});
	}
}
