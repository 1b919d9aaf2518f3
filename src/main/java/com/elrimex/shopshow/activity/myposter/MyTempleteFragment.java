/*
 * Shows the user's poster templates, read from the local database, in a pull-to-refresh list that
 * loads 10 rows per page. onCreateView builds the adapter and runs the first doQuery. Each
 * load-more call moves the start offset forward by limit and queries again. hasMoreData and the
 * prompt text compare that offset with the row count read on each query. A broadcast receiver,
 * registered in onCreate and unregistered in onDestroy, updates the like state of listed items.
 * Tapping a row opens the detail screen with that template.
 */
package com.elrimex.shopshow.activity.myposter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.elrimex.shopshow.R;
import com.elrimex.shopshow.activity.poster.DetailPosterTempleteActivity;
import com.elrimex.shopshow.adapter.UserTempleteAdapter;
import com.elrimex.shopshow.db.DbHandler;
import com.elrimex.shopshow.entity.Templete;
import com.elrimex.shopshow.view.PullRefreshListView;

import java.util.List;

/**
 * 我的海报模板，从本地数据库中读取。
 */
public class MyTempleteFragment extends Fragment implements PullRefreshListView.OnRequestMoreDataListener,
View.OnClickListener{

	private UserTempleteAdapter adapter;
	private PullRefreshListView listView;
	/**
	 * Row offset of the last page read; 0 means the first page, and it grows by limit on each
	 * load-more.
	 */
	private int start = 0;
	private int limit = 10;
	/**
	 * Total user templates in the database, re-read by every doQuery; hasMoreData and the prompt
	 * text depend on it.
	 */
	private int count = 0;
	
	// 广播，用来接收模板的点赞的变化
	private UpdateLikeReceiver updateLikeReceiver;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		updateLikeReceiver = new UpdateLikeReceiver();
		// Registered on the host activity, so it has to be unregistered in onDestroy or the
		// receiver outlives the fragment.
		getActivity().registerReceiver(updateLikeReceiver, new IntentFilter("com.elrimex.shopshow.templete.updateLike"));
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		
		if(updateLikeReceiver != null){
			getActivity().unregisterReceiver(updateLikeReceiver);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_user_templete, null);
		
		listView = (PullRefreshListView)view.findViewById(R.id.listView);
		listView.setOnRequestMoreDataListener(this);
		adapter = new UserTempleteAdapter(getActivity(), R.layout.adapter_user_templete, null);
		adapter.setOnClickListener(this);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The adapter index is the clicked position minus one, so list position 1 opens
				// adapter item 0.
				Templete templete = adapter.getItem(position - 1);
				Intent intent = new Intent(getActivity(), DetailPosterTempleteActivity.class);
				Bundle extras = new Bundle();
				extras.putParcelable("templete", templete);
				intent.putExtras(extras);
				startActivity(intent);
			}
		});
		
		listView.setEmptyView(view.findViewById(R.id.empty));
		doQuery();
		
		return view;
	}
	
	/**
	 * 从手机中读取用户的海报模板
	 */
	private void doQuery(){
		DbHandler dbHandler = DbHandler.getInstance(getActivity());
		// When the count is 0 nothing is read or cleared, but the load-more state is still ended
		// below.
		count = dbHandler.getUserTempleteCount();
		if(count > 0){
			List<Templete> templetes = dbHandler.listUserTemplete(start, limit);
			// The first page replaces the adapter contents, and later pages append to it.
			if(start == 0){
				adapter.clear();
			}
			adapter.addAll(templetes);
			adapter.notifyDataSetChanged();
		}
		
		// Called on every path so the list leaves its loading state even when no rows were read.
		listView.onRequestMoreDataComplete();
	}
	
	@Override
	public void onRequestMoreData() {
		if(hasMoreData()){
			// With count 25, the first load-more sets start to 10 and reads rows 10-19, and the
			// next sets it to 20 and reads 20-24; after that 30 < 25 is false and nothing happens.
			start += limit;
			doQuery();
		}
	}
	
	@Override
	public String getPromptMessage(int state) {
		String string = "";
		if(!hasMoreData()){
			string = "已经没有了";
		}else{
			switch (state) {
				case 0:
					// With start 0, limit 10 and count 25 the text gives 10-20; with count 15 the
					// upper bound is capped to 15.
					string = new StringBuilder("松开获取第").append((start + limit))
							.append("-").append(((start + limit*2) < count ? (start + limit*2) : count))
							.append("条海报！").toString();
					break;
				case 1:
					string = new StringBuilder("上拉获取第").append((start + limit))
							.append("-").append(((start + limit*2) < count ? (start + limit*2) : count))
							.append("条海报！").toString();
					break;
				case 2:
					string = new StringBuilder("正在获取第").append((start + limit))
							.append("-").append(((start + limit*2) < count ? (start + limit*2) : count))
							.append("条海报！").toString();
					break;
			}
		}
		
		return string;
	}
	
	@Override
	public boolean hasMoreData() {
		// True while the offset of the next page is still below the total count.
		return (start + limit) < count;
	}

	@Override
	public void onClick(View v) {
	}
	
	private class UpdateLikeReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent data) {
			if(data != null){
				Bundle extras = data.getExtras();
				if(extras != null){
					Templete t = extras.getParcelable("templete");
					boolean isLike = extras.getBoolean("isLike");
					// The matching item is found by the template's gid, and the list is redrawn
					// after its like flag changes.
					adapter.updateLike(t.getGid(), isLike);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}
}
