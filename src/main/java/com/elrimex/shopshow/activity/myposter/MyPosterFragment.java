/*
 * Lists the posters the user has made, ten at a time, in a pull-to-refresh list; tapping a row
 * opens DetailPosterActivity with that poster. Paging uses start, limit and count. doQuery reads
 * the total and loads the page at start, onRequestMoreData advances start by limit, and
 * hasMoreData and getPromptMessage derive the next range from these fields. Two receivers on the
 * host activity keep the rows in step with DetailPosterActivity: one removes a deleted poster and
 * the other refreshes an updated one.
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
import com.elrimex.shopshow.adapter.UserPosterAdapter;
import com.elrimex.shopshow.db.DbHandler;
import com.elrimex.shopshow.entity.UserPoster;
import com.elrimex.shopshow.view.PullRefreshListView;

import java.util.List;

public class MyPosterFragment extends Fragment implements PullRefreshListView.OnRequestMoreDataListener {

	private PullRefreshListView listView;
	private UserPosterAdapter adapter;
	/**
	 * Offset of the last page loaded; it grows by limit on each request for more.
	 */
	private int start = 0;
	private int limit = 10;
	/**
	 * Total number of posters, re-read from the database on every query.
	 */
	private int count = 0;
	private DeletePosterReceiver deletePosterReceiver;
	private UpdatePosterReceiver updatePosterReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		deletePosterReceiver = new DeletePosterReceiver();
		getActivity().registerReceiver(deletePosterReceiver, new IntentFilter("com.elrimex.shopshow.userpost.delete"));
		updatePosterReceiver = new UpdatePosterReceiver();
		// Only senders that hold this permission reach the update receiver. The delete action has
		// no such requirement.
		getActivity().registerReceiver(updatePosterReceiver, new IntentFilter("com.elrimex.shopshow.userpost.update"),
				"com.elrimex.shopshow.permission.USERPOST", null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (deletePosterReceiver != null) {
			getActivity().unregisterReceiver(deletePosterReceiver);
		}
		if (updatePosterReceiver != null) {
			getActivity().unregisterReceiver(updatePosterReceiver);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_user_poster, null);
		listView = (PullRefreshListView) view.findViewById(R.id.listView);
		listView.setOnRequestMoreDataListener(this);
		adapter = new UserPosterAdapter(getActivity(), R.layout.adapter_user_poster, null);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list position is one more than the adapter index, so one is subtracted
				// before the lookup.
				UserPoster userPoster = adapter.getItem(position - 1);
				Intent intent = new Intent(getActivity(), DetailPosterActivity.class);
				Bundle extras = new Bundle();
				extras.putParcelable("poster", userPoster);
				intent.putExtras(extras);
				startActivity(intent);
			}
		});
		listView.setEmptyView(view.findViewById(R.id.empty));
		// Loads the page at the current start; the adapter is cleared first only when start is 0.
		doQuery();
		return view;
	}

	private void doQuery() {
		DbHandler handler = DbHandler.getInstance(getActivity());
		count = handler.getUserPosterCount();
		// When the count is zero, no page is read and the adapter is neither cleared nor filled.
		if (count > 0) {
			List<UserPoster> userPosters = handler.listUserPoster(start, limit);
			if (start == 0) {
				adapter.clear();
			}
			adapter.addAll(userPosters);
			adapter.notifyDataSetChanged();
		}
		// Completes the list's request on every path, including when count is zero.
		listView.onRequestMoreDataComplete();
	}

	@Override
	public void onRequestMoreData() {
		// When nothing remains, start stays unchanged and doQuery does not run.
		if (hasMoreData()) {
			start += limit;
			doQuery();
		}
	}

	@Override
	public String getPromptMessage(int state) {
		String message = "";
		if (!hasMoreData()) {
			message = "已经没有了";
		} else {
			switch (state) {
			case 0:
				// The range runs from start+limit to start+2*limit, capped at count. With limit 10
				// and count 35, start 10 gives 20-30 and start 20 gives 30-35.
				message = "松开获取第" + (start + limit) + "-" + (start + limit * 2 < count ? start + limit * 2 : count) + "条海报！";
				break;
			case 1:
				message = "上拉获取第" + (start + limit) + "-" + (start + limit * 2 < count ? start + limit * 2 : count) + "条海报！";
				break;
			case 2:
				message = "正在获取第" + (start + limit) + "-" + (start + limit * 2 < count ? start + limit * 2 : count) + "条海报！";
				break;
			default:
				break;
			}
		}
		return message;
	}

	@Override
	public boolean hasMoreData() {
		// True while the page after the current one would start below count.
		return start + limit < count;
	}

	private class DeletePosterReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				Bundle extras = intent.getExtras();
				if (extras != null) {
					UserPoster userPoster = extras.getParcelable("poster");
					if (userPoster != null) {
						// Removes the row that the adapter's remove matches to the deleted poster.
						adapter.remove(userPoster);
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	private class UpdatePosterReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				Bundle extras = intent.getExtras();
				if (extras != null) {
					UserPoster up = extras.getParcelable("poster");
					if (up != null) {
						// The adapter applies the updated poster to its matching row.
						adapter.update(up);
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
	}
}
