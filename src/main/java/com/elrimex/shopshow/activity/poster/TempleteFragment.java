/*
 * Lists templates of one tab type in a pull-to-refresh list, first from the local database and
 * then from the server, page by page. Loading starts once, when the fragment is visible and its
 * view exists: cached rows are shown by doQueryFromDb, then doQuery fetches a server page on a
 * worker thread. Results are written into the database, updating or inserting each row, and added
 * to the adapter on the UI thread. page and count drive hasMoreData and the prompt text. A
 * pull-down resets page to 1, and showToast rolls page back after a failure. Two receivers,
 * registered in onCreate and unregistered in onDestroy, update like and buy state.
 */
package com.elrimex.shopshow.activity.poster;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.fennoza.android.framework.utils.MobileUtils;
import com.elrimex.shopshow.MessageHandler;
import com.elrimex.shopshow.R;
import com.elrimex.shopshow.adapter.TempleteAdapter;
import com.elrimex.shopshow.db.DbHandler;
import com.elrimex.shopshow.entity.Templete;
import com.elrimex.shopshow.function.templete.ListTempleteFunction;
import com.elrimex.shopshow.view.PullRefreshListView;

import java.util.List;

public class TempleteFragment extends Fragment implements PullRefreshListView.OnRequestMoreDataListener,
View.OnClickListener, PullRefreshListView.OnRefreshListener{
	
	private MessageHandler handler;
	
	private TempleteAdapter adapter;
	private PullRefreshListView listView;
	
	private View waitView, promptView;
	
	/**
	 * Type 0 makes doQueryFromDb read all templates, and any other value filters by type; the
	 * value is also sent to the server.
	 */
	private int type;
	
	/**
	 * Server page number starting at 1; a value of 1 makes onResult clear the list first.
	 */
	private int page = 1;
	private int limit = 10;
	/**
	 * Total from the last server result with a positive count, so an empty reply keeps the earlier
	 * total.
	 */
	private int count = 0;
	
	/**
	 * Stays 0 in this class, so doQueryFromDb always reads the first limit rows and clears the
	 * adapter first.
	 */
	private int start = 0;
	
	// 广播，用来接收模板的点赞的变化
	private UpdateLikeReceiver updateLikeReceiver;
	
	// 广播，用来接收模板的购买的变化
	private BuyTempleteReceiver buyTempleteReceiver;
	
	/**
	 * 标识是否已经加载过一次，如果以加载过就不再加载了
	 */
	private boolean hasLoadedOnce = false;
	
	/**
	 * 设置当前Tab的类型
	 * @param type
	 */
	public void setType(int type) {
		this.type = type;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		updateLikeReceiver = new UpdateLikeReceiver();
		getActivity().registerReceiver(updateLikeReceiver, new IntentFilter("com.elrimex.shopshow.templete.updateLike"));
		
		buyTempleteReceiver = new BuyTempleteReceiver();
		getActivity().registerReceiver(buyTempleteReceiver, new IntentFilter("com.elrimex.shopshow.templete.buy"));
		// Created in onCreate, before any query can call showToast.
		handler = new MessageHandler(getActivity());
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		
		if(updateLikeReceiver != null){
			getActivity().unregisterReceiver(updateLikeReceiver);
		}
		if(buyTempleteReceiver != null){
			getActivity().unregisterReceiver(buyTempleteReceiver);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_poster_templete, null);
		
		promptView = view.findViewById(R.id.prompt);
		
		// 加载中的提示
		waitView = view.findViewById(R.id.wait);
		
		// 当数据是空数据时的提示，提供重新加载功能
		view.findViewById(R.id.empty).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the empty view retries the server query with the wait indicator shown.
				promptView.setVisibility(View.GONE);
				waitView.setVisibility(View.VISIBLE);
				doQuery();
			}
		});
		
		// 模板列表
		listView = (PullRefreshListView)view.findViewById(R.id.listView);
		adapter = new TempleteAdapter(getActivity(), R.layout.adapter_poster_templete, null);
		adapter.setOnClickListener(this);
		listView.setAdapter(adapter);
		listView.setOnRequestMoreDataListener(this);
		listView.setOnRefreshListener(this);
		listView.setEmptyView(view.findViewById(R.id.empty));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The adapter index is the clicked position minus one, so position 1 opens adapter
				// item 0.
				Templete t = adapter.getItem(position - 1);
				Intent intent = new Intent(getActivity(), DetailPosterTempleteActivity.class);
				Bundle extras = new Bundle();
				extras.putParcelable("templete", t);
				intent.putExtras(extras);
				startActivity(intent);
			}
		});
		return view;
	}
	
	/**
	 * 先从本地数据库预先加载数据
	 */
	private void doQueryFromDb(){
		List<Templete> templetes = null;
		DbHandler dbHandler = DbHandler.getInstance(getActivity());
		if(type == 0){
			templetes = dbHandler.listTemplete(start, limit);
		}else{
			templetes = dbHandler.listTemplete(type, start, limit);
		}
		if(templetes != null){
			if(start == 0){
				adapter.clear();
			}
			adapter.addAll(templetes);
			// On first load count is still 0, so 10 < 0 is false and the logo is shown.
			adapter.setShowLogo(!hasMoreData());
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 首次对用户可见时加载数据
	 */
	@Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // adapter is null before onCreateView, and hasLoadedOnce keeps this block to a single run.
        // Cached rows appear first, then the refresh indicator starts and the server query runs.
        if(this.isVisible() && isVisibleToUser && !hasLoadedOnce && adapter != null){
        	hasLoadedOnce = true;
        	doQueryFromDb();
        	listView.startRefresh();
			doQuery();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs the visibility check once the activity exists, so a fragment already visible loads
        // without waiting for an outside setUserVisibleHint(true) call.
        setUserVisibleHint(true);
    }

	/**
	 * Toast提示错误
	 */
	private void showToast(final int id){
		final Activity activity = getActivity();
		if(activity == null){
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				hideBar();
				promptView.setVisibility(View.VISIBLE);
				handler.showMessage(id);
				// A failed page is requested again on the next load-more.
				if(page > 1){
					page--;
				}
				// Both states are ended, because the failure may come from either a refresh or a
				// load-more.
				listView.onRefreshComplete();
				listView.onRequestMoreDataComplete();
			}
		});
	}

	private void hideBar(){
		waitView.setVisibility(View.GONE);
	}
	
	/**
	 * 查询服务器中模板信息
	 */
	private void doQuery(){
		// The wait indicator is shown only while the list is empty; otherwise the existing rows
		// stay visible with the prompt.
		if(adapter.getCount() == 0){
			promptView.setVisibility(View.GONE);
			waitView.setVisibility(View.VISIBLE);
		}else{
			promptView.setVisibility(View.VISIBLE);
			waitView.setVisibility(View.GONE);
		}
		new Thread(){
			public void run() {
				ListTempleteFunction fun = new ListTempleteFunction(new ListTempleteFunction.OnListTempleteListener() {
					@Override
					public void onTimeOut() {
						showToast(R.string.error_timeout);
					}
					@Override
					public void onException(Exception e) {
						showToast(R.string.error_exception);
					}
					@Override
					public void onResult(final int count, final List<Templete> templetes) {
						final Activity activity = getActivity();
						if(activity == null){
							return;
						}
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if(count > 0){
									// Only a positive count updates the total and the list, so an
									// empty reply leaves both unchanged.
									TempleteFragment.this.count = count;
									Log.i("shopshow", "count -> " + count);
									DbHandler dbHandler = DbHandler.getInstance(activity);
									// 第一页时清空列表
									if(page == 1){
										adapter.clear();
									}
									for(Templete t : templetes){
										// Each template is matched by gid: a known one is updated
										// in place, and a new one is saved under "Templete".
										if(dbHandler.hasTemplete(t.getGid())){
											// The like flag follows the local favourites.
											t.setLike(dbHandler.hasFavorite(t.getGid()));
											dbHandler.update(t);
										}else{
											dbHandler.save("Templete", t);
										}
									}
									
									adapter.addAll(templetes);
									adapter.notifyDataSetChanged();
								}
								// These run whether or not rows arrived, so the refresh and
								// load-more indicators always stop.
								listView.onRefreshComplete();
								listView.onRequestMoreDataComplete();
								hideBar();
								promptView.setVisibility(View.VISIBLE);
							}
						});
					}
				});
				MobileUtils mu = new MobileUtils(getActivity());
				try {
					fun.doList(mu.readPhoneInfo().getMac(), page, limit, type, 0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
	}

	@Override
	public void onRequestMoreData() {
		if(hasMoreData()){
			// page is raised before the query, and showToast lowers it again if the request fails.
			page++;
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
					// page*limit is the offset of the next page: with page 1 and count 25 the text
					// gives 10-20, and with page 2 it gives 20-25, capped at count.
					string = new StringBuilder("松开获取第").append((page * limit))
							.append("-").append(((page * limit + limit) < count ? (page * limit + limit) : count))
							.append("条模板！").toString();
					break;
				case 1:
					string = new StringBuilder("上拉获取第").append((page * limit))
							.append("-").append(((page * limit + limit) < count ? (page * limit + limit) : count))
							.append("条模板！").toString();
					break;
				case 2:
					string = new StringBuilder("正在获取第").append((page * limit))
							.append("-").append(((page * limit + limit) < count ? (page * limit + limit) : count))
							.append("条模板！").toString();
					break;
			}
		}
		
		return string;
	}
	
	@Override
	public boolean hasMoreData() {
		// With count 25, pages 1 and 2 allow more, and page 3 stops because 30 < 25 is false.
		return (page * limit) < count;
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
					// The like flag is changed on the item with the broadcast template's gid.
					adapter.updateLike(t.getGid(), isLike);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	private class BuyTempleteReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent data) {
			if(data != null){
				Bundle extras = data.getExtras();
				if(extras != null){
					Templete t = extras.getParcelable("templete");
					// The item with the broadcast template's gid is marked as bought and the list
					// is redrawn.
					adapter.updateBuy(t.getGid());
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onRefresh() {
		// Resetting to page 1 makes the next result replace the whole list instead of appending.
		page = 1;
		doQuery();
	}
}
