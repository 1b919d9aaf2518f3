/*
 * Searches poster templates on the server and pages the results 10 at a time into a
 * pull-to-refresh list, using the "keyword" extra or the field text. doQuery runs the request on a
 * new thread. Results come back on the UI thread, where each template is cached in DbHandler and
 * added to the adapter, and page 1 replaces the list. The shared page and count fields drive
 * load-more and the list's prompt text. Two broadcast receivers update the like and bought state
 * of listed items, and onDestroy unregisters them.
 */
package com.elrimex.shopshow.activity.poster.search;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.fennoza.android.framework.utils.MobileUtils;
import com.elrimex.shopshow.MessageHandler;
import com.elrimex.shopshow.R;
import com.elrimex.shopshow.activity.poster.DetailPosterTempleteActivity;
import com.elrimex.shopshow.adapter.TempleteAdapter;
import com.elrimex.shopshow.db.DbHandler;
import com.elrimex.shopshow.entity.Templete;
import com.elrimex.shopshow.function.templete.SearchTempleteFunction;
import com.elrimex.shopshow.view.PullRefreshListView;

import java.util.List;

public class SearchResultActivity extends Activity implements View.OnClickListener,
		PullRefreshListView.OnRequestMoreDataListener,
		PullRefreshListView.OnRefreshListener {
	private String key = "";
	private TempleteAdapter adapter;
	private PullRefreshListView listView;
	private UpdateLikeReceiver updateLikeReceiver;
	private BuyTempleteReceiver buyTempleteReceiver;
	/**
	 * page is 1-based; count is the server's total and stays 0 until a result with count above 0
	 * arrives.
	 */
	private int page = 1;
	private int limit = 10;
	private int count = 0;
	private MessageHandler handler;
	private View waitView, promptView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_result);
		key = getIntent().getStringExtra("keyword");
		EditText k = (EditText) findViewById(R.txt.key);
		k.setText(key);

		promptView = findViewById(R.id.prompt);
		waitView = findViewById(R.id.wait);
		// Tapping the empty view retries the current query with the spinner shown.
		findViewById(R.id.empty).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						promptView.setVisibility(View.GONE);
						waitView.setVisibility(View.VISIBLE);
						doQuery();
					}
				});

		listView = (PullRefreshListView) findViewById(R.id.listView);
		adapter = new TempleteAdapter(this, R.layout.adapter_poster_templete,
				null);
		adapter.setOnClickListener(this);

		listView.setAdapter(adapter);
		listView.setOnRequestMoreDataListener(this);
		listView.setOnRefreshListener(this);
		listView.setEmptyView(findViewById(R.id.empty));

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int pos, long arg3) {
				// Position is offset by the list's header view
				Templete t = adapter.getItem(pos - 1);
				Intent intent = new Intent(SearchResultActivity.this,
						DetailPosterTempleteActivity.class);
				Bundle extras = new Bundle();
				extras.putParcelable("templete", t);
				intent.putExtras(extras);
				startActivity(intent);
			}
		});

		updateLikeReceiver = new UpdateLikeReceiver();
		// Both receivers live from here until onDestroy unregisters them.
		this.registerReceiver(updateLikeReceiver, new IntentFilter(
				"com.elrimex.shopshow.templete.updateLike"));

		buyTempleteReceiver = new BuyTempleteReceiver();
		this.registerReceiver(buyTempleteReceiver, new IntentFilter(
				"com.elrimex.shopshow.templete.buy"));

		handler = new MessageHandler(this);
		findViewById(R.btn.back).setOnClickListener(this);
		findViewById(R.btn.search).setOnClickListener(this);

		doQuery();
	}

	/**
	 * Failure callbacks may come from the worker thread, so the UI work is posted. A failure on
	 * page 3 sets page back to 2.
	 */
	private void showToast(final int id) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				hideBar();
				promptView.setVisibility(View.VISIBLE);
				handler.showMessage(id);
				// A failed page is requested again on the next load-more.
				if (page > 1) {
					page--;
				}
				listView.onRefreshComplete();
				listView.onRequestMoreDataComplete();
			}
		});

	}

	private void hideBar() {
		waitView.setVisibility(View.GONE);
	}

	private void doQuery() {
		// With an empty adapter only the spinner shows; later loads keep the list and prompt
		// visible and rely on the list's own indicators.
		if (adapter.getCount() == 0) {
			promptView.setVisibility(View.GONE);
			waitView.setVisibility(View.VISIBLE);
		} else {
			promptView.setVisibility(View.VISIBLE);
			waitView.setVisibility(View.GONE);
		}

		new Thread() {

			public void run() {
				SearchTempleteFunction fun = new SearchTempleteFunction(
						new SearchTempleteFunction.OnSearchTempleteListener() {

							@Override
							public void onTimeOut() {
								showToast(R.string.error_timeout);
							}

							@Override
							public void onException(Exception e) {
								showToast(R.string.error_exception);
							}

							@Override
							public void onResult(final int count,
									final List<Templete> templetes) {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {

										// A result with count 0 changes neither the list nor
										// count, so items already shown stay.
										if (count > 0) {
											SearchResultActivity.this.count = count;
											Log.i("shopshow", "count -> "
													+ count);
											DbHandler dbHandler = DbHandler
													.getInstance(SearchResultActivity.this);

											// Page 1 clears the list so a refresh replaces it;
											// later pages append.
											if (page == 1) {
												adapter.clear();
											}
											// Every received template is written to the local
											// database, saved if new or updated if already stored.
											for (Templete t : templetes) {
												if (dbHandler.hasTemplete(t
														.getGid())) {
													// The like flag follows the local favourites.
													t.setLike(dbHandler.hasFavorite(t.getGid()));
													dbHandler.update(t);
												} else {
													dbHandler.save("Templete", t);
												}
											}
											adapter.addAll(templetes);
											adapter.notifyDataSetChanged();
										}
										listView.onRefreshComplete();
										listView.onRequestMoreDataComplete();
										hideBar();
										promptView.setVisibility(View.VISIBLE);
									}
								});

							}
						});

				MobileUtils mu = new MobileUtils(SearchResultActivity.this);
				// Join the space-separated keywords with commas
				String[] keys = key.split(" ");
				String str = "";
				for (String key : keys) {
					str += key + ",";
				}
				// Removes the trailing comma: "red shoes" becomes "red,shoes," and then
				// "red,shoes".
				if (str.lastIndexOf(',') >= 0) {
					str = str.substring(0, str.length() - 1);
				}
				// A leading space, as tag toggling can produce, splits to an empty first word; "
				// sale" gives ",sale", which becomes "sale".
				if(str.startsWith(",")){
					str=str.substring(1);
				}
				try {
					// page and limit are read when the thread runs, after the caller has already
					// adjusted page.
					fun.doQuery(mu.readPhoneInfo().getMac(), str, page, limit);
				} catch (Exception e) {
					e.printStackTrace();
				}
			};

		}.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (updateLikeReceiver != null) {
			this.unregisterReceiver(updateLikeReceiver);
		}
		if (buyTempleteReceiver != null) {
			this.unregisterReceiver(buyTempleteReceiver);
		}
	}

	private class UpdateLikeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent data) {
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					Templete t = extras.getParcelable("templete");
					boolean isLike = extras.getBoolean("isLike");
					adapter.updateLike(t.getGid(), isLike);
					adapter.notifyDataSetChanged();
				}
			}
		}

	}

	private class BuyTempleteReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent data) {
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					Templete t = extras.getParcelable("templete");
					adapter.updateBuy(t.getGid());
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onRefresh() {
		// Page 1 makes the result handler clear the list before adding.
		page = 1;
		doQuery();
	}

	@Override
	public void onRequestMoreData() {
		if (hasMoreData()) {
			// page goes up before the query, and showToast lowers it again if the query fails.
			page++;
			doQuery();
		}
	}

	@Override
	public String getPromptMessage(int state) {
		String s = "";
		if (!hasMoreData()) {
			s = "已经没有了";
		} else {
			switch (state) {
			case 0:
				s = "松开获取第" + (page * limit) + "-"
						+ (page * limit + limit < count ? page * limit + limit : count) + "条模板！";
				break;
			case 1:
				s = "上拉获取第" + (page * limit) + "-"
						+ (page * limit + limit < count ? page * limit + limit : count) + "条模板！";
				break;
			case 2:
				s = "正在获取第" + (page * limit) + "-"
						+ (page * limit + limit < count ? page * limit + limit : count) + "条模板！";
				break;
			}
		}

		return s;
	}

	@Override
	public boolean hasMoreData() {
		// With count 25, page 2 gives 20 < 25 (more), page 3 gives 30 >= 25 (none). Before any
		// result, count is 0, so this is false.
		return page * limit < count;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.btn.back:
			finish();
			break;
		case R.btn.search:
			// The query uses the text currently typed into the field.
			key = ((EditText) findViewById(R.txt.key)).getText().toString();
			// startRefresh shows the list's refresh indicator, and onRefresh resets page to 1 and
			// queries.
			listView.startRefresh();
			onRefresh();
			break;
		default:
			break;
		}

	}

}
