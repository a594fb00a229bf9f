/*
 * Keyword search screen: the search button posts the typed keyword with an xUtils HttpUtils
 * request and a SearchResultCallback, and handleResponse turns a JSON reply into searchData and
 * fills the result list.
 */
package com.sysatro;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.sysatro.application.SysApplication;
import com.sysatro.entity.RearchData;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

public class SearchActivity extends Activity implements View.OnClickListener {

	@ViewInject(R.id.img_searchleftback)
	ImageView backButton;
	@ViewInject(R.id.edt_search)
	EditText keywordEdit;
	@ViewInject(R.id.btn_search)
	Button searchButton;
	@ViewInject(R.id.search_list)
	ListView resultList;

	/**
	 * Stays null until a reply parses; each later search replaces it.
	 */
	RearchData searchData = null;
	BitmapUtils bitmapUtils = null; // 加载商品图片

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		ViewUtils.inject(this);
		SysApplication.getInstance().addActivity(this);
		bitmapUtils = new BitmapUtils(this);
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_searchleftback:
			this.finish();
			break;
		case R.id.btn_search:
			// The text is sent as typed, untrimmed and possibly empty; nothing stops repeated
			// searches.
			search(keywordEdit.getText().toString());
			break;
		}
	}

	/**
	 * 按关键字搜索商品
	 * 
	 * @param keyword
	 */
	private void search(String keyword) {
		// A new HttpUtils per search, so each request stands alone.
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.a("keyword", keyword);
		http.send(HttpMethod.POST,
				"http://api.example/Photo/SearchProductKeyword.aspx", params,
				new SearchResultCallback(this));
	}

	final void handleResponse(String result) {
		searchData = new Gson().fromJson(result, RearchData.class);
		// Gson gives null for an empty reply; that case and a non-200 errorCode leave the list as
		// it was.
		if (searchData != null && searchData.errorCode == 200) {
			// searchData is assigned before the adapter and listener are built, and both receive
			// this activity.
			resultList.setAdapter(new SearchResultAdapter(this));
			resultList.setOnItemClickListener(new SearchItemClickListener(this));
		}
	}
}
