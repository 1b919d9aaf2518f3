/*
 * Loads the poster cases of one template from the server on a background thread, as page 1 with 10
 * rows. The template comes from setTemplete, and its gid is sent with the device MAC. The network
 * listener reaches the UI only through runOnUiThread, and timeouts and exceptions become a toast
 * through MessageHandler.
 */
package com.elrimex.shopshow.activity.poster;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennoza.android.framework.utils.MobileUtils;
import com.elrimex.shopshow.MessageHandler;
import com.elrimex.shopshow.R;
import com.elrimex.shopshow.adapter.PosterCaseAdapter;
import com.elrimex.shopshow.entity.PosterCase;
import com.elrimex.shopshow.entity.Templete;
import com.elrimex.shopshow.function.poster.ListPosterFunction;
import com.elrimex.shopshow.view.PullRefreshListView;

import java.util.List;

public class CaseFragment extends Fragment{

	private MessageHandler handler;
	
	private Templete templete;
	private int pageCount = 0;
	private int page = 1;
	private int limit = 10;
	
	private PullRefreshListView listView;
	private PosterCaseAdapter adapter;

	/**
	 * Must be called before the view is created, because doQuery reads the template's gid without
	 * a null check.
	 */
	public void setTemplete(Templete templete) {
		this.templete = templete;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		// Created here, before onCreateView starts the query, so that showToast always finds a
		// handler.
		handler = new MessageHandler(getActivity());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_case, null);
		listView = (PullRefreshListView)view.findViewById(R.id.listView);
		
		adapter = new PosterCaseAdapter(getActivity(), R.layout.adapter_poster_case, null);
		listView.setAdapter(adapter);
		
		doQuery();
		
		return view;
	}
	
	/**
	 * 查询服务器中案例信息
	 */
	private void doQuery(){
		// The request runs off the main thread, so listener callbacks arrive on this worker thread
		// and have to post UI work back.
		new Thread(){
			public void run() {
				ListPosterFunction fun = new ListPosterFunction(new ListPosterFunction.OnListPosterListener() {
					@Override
					public void onTimeOut() {
						showToast(R.string.error_timeout);
					}
					@Override
					public void onException(Exception e) {
						showToast(R.string.error_exception);
					}
					@Override
					public void onList(int count, List<PosterCase> posterCases) {
						android.app.Activity activity = getActivity();
						// The reply can come after the fragment is detached, and getActivity then
						// returns null, so the result is dropped.
						if (activity == null) {
							return;
						}
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
							}
						});
					}
				});
				MobileUtils mu = new MobileUtils(getActivity());
				try {
					// Any exception thrown by the request itself is only printed, so no toast is
					// shown for it.
					fun.doList(templete.getGid(), mu.readPhoneInfo().getMac(), page, limit);
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
	}
	
	/**
	 * Toast提示错误
	 */
	private void showToast(final int id){
		android.app.Activity activity = getActivity();
		// A detached fragment shows no toast instead of failing on a null activity.
		if (activity == null) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				handler.showMessage(id);
			}
		});
	}
}
