/*
 * Shows the image folders in a ListView backed by FolderAdapter, under a choose-album title, with
 * a back icon that finishes the activity. Touch dispatch drops ACTION_DOWN events when
 * DoubleClickUtil.isFastClick() returns true, the same guard AlbumActivity uses.
 */
package com.lansavio.tiesimerchant.view.photoviews.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.utils.DoubleClickUtil;
import com.lansavio.tiesimerchant.view.photoviews.adapter.FolderAdapter;

public class ImageFile extends Activity {

	private FolderAdapter folderAdapter;
	private ImageView navi_back_btn;
	private TextView mTitle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugin_camera_image_file);
		mTitle=(TextView) this.findViewById(R.id.tv_toolbar_title);
		mTitle.setText(R.string.choose_ablum);
		navi_back_btn=(ImageView) this.findViewById(R.id.iv_back);
		navi_back_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ImageFile.this.finish();
			}
		});
		// The adapter receives this activity as its context and supplies every row of the list.
		folderAdapter = new FolderAdapter(this);
		ListView listv=(ListView) this.findViewById(R.id.lv_filelist);
		listv.setAdapter(folderAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// This prints for every dispatched touch event, not just presses.
		System.out.println("按下");
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {//双击
			if (DoubleClickUtil.isFastClick()) {
				return true;
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
