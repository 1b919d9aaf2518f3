/*
 * Search keyword entry screen that shows stored search history and a wrapped grid of tag buttons
 * built from stored SearchKeys. On start, a background thread fetches keys from the server, saves
 * the unseen ones and rebuilds the tags on the UI thread. Each tag toggles its word in the
 * space-separated text field and keeps its checked flag in view tag id_first and its SearchKey in
 * id_second. Search saves the text as history, bumps useCount for checked tags, then opens
 * SearchResultActivity with "keyword" and finishes.
 */
package com.elrimex.shopshow.activity.poster.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.brilezo.framework.utils.GID;
import com.fennoza.android.framework.utils.MobileUtils;
import com.fennoza.android.framework.utils.StringUtils;
import com.fennoza.android.framework.utils.ViewUtils;
import com.elrimex.shopshow.MessageHandler;
import com.elrimex.shopshow.R;
import com.elrimex.shopshow.adapter.SearchHistoryAdapter;
import com.elrimex.shopshow.db.DbHandler;
import com.elrimex.shopshow.entity.SearchHistory;
import com.elrimex.shopshow.entity.SearchKey;
import com.elrimex.shopshow.function.key.ListSearchKeyFunction;

import java.util.ArrayList;
import java.util.List;

public class SearchKeyInputActivity extends Activity implements View.OnClickListener {

	private View delete;
	private EditText key;
	private LinearLayout tagLayout;
	/**
	 * Inflated tag views in layout order, replaced by each initSearchTag; the delete and search
	 * handlers walk it to find checked tags.
	 */
	private List<View> keys = new ArrayList<View>();
	private ListView listView;
	private View history;
	private MessageHandler handler;
	private SearchHistoryAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_key_input);
		handler = new MessageHandler(this);
		delete = findViewById(R.btn.delete);
		key = (EditText) findViewById(R.txt.key);
		history = findViewById(R.id.history);
		listView = (ListView) findViewById(R.id.listView);
		tagLayout = (LinearLayout) findViewById(R.id.tag);

		findViewById(R.btn.back).setOnClickListener(this);
		findViewById(R.btn.search).setOnClickListener(this);
		delete.setOnClickListener(this);
		// The adapter starts with no list; initSearchHistory fills it, and ClickListener treats
		// the clicked view's tag as the SearchHistory to delete.
		adapter = new SearchHistoryAdapter(this,
				R.layout.adapter_search_history, null);
		adapter.setOnClickListener(new ClickListener());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
				// Picking a history entry replaces the text but leaves the tags' checked flags as
				// they were.
				key.setText(adapter.getItem(pos).getKey());
			}
		});
		key.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				// Show the delete button only when there is text
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) delete.getLayoutParams();
				if (key.getText().length() > 0) {
					// Width equal to height gives a square button; width 0 hides it without
					// removing it from the layout.
					lp.width = lp.height;
				} else {
					lp.width = 0;
				}
				delete.setLayoutParams(lp);

			}
		});

		initSearchHistory();

		initSearchTag();

		// Timeouts and exceptions are ignored, so the tags already built from the database stay.
		// onResult writes to the database on the thread the function calls it from, and passes
		// initSearchTag to the UI thread because it touches views.
		new Thread() {

			public void run() {
				ListSearchKeyFunction fun = new ListSearchKeyFunction(
						new ListSearchKeyFunction.OnListSearchKeyListener() {

							@Override
							public void onTimeOut() {
							}

							@Override
							public void onException(Exception e) {
							}

							@Override
							public void onResult(List<String> keys) {
								if (!keys.isEmpty()) {

									DbHandler dbHandler = DbHandler
											.getInstance(SearchKeyInputActivity.this);
									for (String key : keys) {
										// The hasSearchKey check adds only unseen key texts, so
										// existing keys keep their useCount.
										if (!dbHandler.hasSearchKey(key)) {
											SearchKey searchKey = new SearchKey();
											searchKey.setGid(GID.gid());
											searchKey.setKey(key);
											searchKey.setUseCount(0);
											dbHandler.save("SearchKey",
													searchKey);
										}
									}
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											initSearchTag();
										}
									});

								}

							}
						});

				MobileUtils mu = new MobileUtils(SearchKeyInputActivity.this);
				try {
					// The device MAC from readPhoneInfo is sent with the query; any exception is
					// only printed.
					fun.doQuery(mu.readPhoneInfo().getMac());
				} catch (Exception e) {
					e.printStackTrace();
				}
			};

		}.start();
	}

	/**
	 * Rebuilds every tag from listSearchKeys, so all tags start unchecked again, then packs them
	 * greedily into rows. With window 480 and tag widths 200, 200, 150: the first two fit (400),
	 * 550 does not, giving colList [2,1] and two rows. With no keys, colList is [0] and one empty
	 * row is added.
	 */
	private synchronized void initSearchTag() {
		Rect size = new Rect();
		getWindowManager().getDefaultDisplay().getRectSize(size);
		int windowWidth = size.right - size.left;
		float width = 0;
		int rows = 1, cols = 0;
		List<Integer> colList = new ArrayList<Integer>();
		DbHandler dbHandler = DbHandler.getInstance(this);
		List<SearchKey> keys = dbHandler.listSearchKeys();
		tagLayout.removeAllViews();
		this.keys.clear();
		for (SearchKey key : keys) {
			View view = getLayoutInflater().inflate(R.layout.adapter_tag, null);
			Button tv = (Button) view.findViewById(R.btn.tag);
			tv.setText(key.getKey());
			tv.setTag(R.id.id_first, false);
			tv.setTag(R.id.id_second, key);
			tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					boolean checked = (Boolean) v.getTag(R.id.id_first);
					SearchKey searchKey = (SearchKey) v.getTag(R.id.id_second);
					checked = checked ? false : true;
					v.setTag(R.id.id_first, checked);

					// The field is split on single spaces. Checking appends the key unless it is
					// already a word, and unchecking drops every copy. "red shoes" plus "sale"
					// gives "red shoes sale". An empty field splits to [""], so checking "sale"
					// gives " sale" with a leading space.
					String[] str = SearchKeyInputActivity.this.key.getText().toString().split(" ");
					List<String> newKeys = new ArrayList<String>();
					if (checked) {
						v.setBackgroundResource(R.drawable.checkbox_tag_select);
						boolean has = false;
						for (String s : str) {
							if (s.equals(searchKey.getKey())) {
								has = true;
								newKeys.add(s);
							} else {
								newKeys.add(s);
							}

						}
						if (!has) {
							newKeys.add(searchKey.getKey());
						}

					} else {
						v.setBackgroundResource(R.drawable.checkbox_tag_normal);
						for (String s : str) {
							if (!s.equals(searchKey.getKey())) {
								newKeys.add(s);
							}

						}
					}
					String tmp = "";
					for (String s : newKeys) {
						tmp += s + " ";
					}
					// tmp ends in a space whenever newKeys is non-empty, and this strips that
					// final space.
					if (tmp.lastIndexOf(" ") >= 0) {
						tmp = tmp.substring(0, tmp.lastIndexOf(" "));
					}
					SearchKeyInputActivity.this.key.setText(tmp);
				}
			});
			// Wrap tags onto a new row when they no longer fit the window width
			int w = ViewUtils.getViewWidth(view);
			// The test is strict, so a tag that exactly fills the remaining width wraps. A first
			// tag at least as wide as the window records a 0-column row before it.
			if (w + width < windowWidth) {
				width += w;
				cols++;
			} else {
				colList.add(cols);
				rows++;
				cols = 1;
				width = w;
			}
			this.keys.add(view);
		}
		// Closes the last row, so colList has one entry per row and the loop below can index it by
		// i - 1.
		colList.add(cols);
		int num = 0;
		for (int i = 1; i <= rows; i++) {
			LinearLayout linearLayout = new LinearLayout(this);
			for (int j = 0; j < colList.get(i - 1); j++) {
				// num walks this.keys in the same order the widths were measured, so each row
				// takes the next colList entries.
				View view = this.keys.get(num++);
				linearLayout.addView(view);

			}
			tagLayout.addView(linearLayout);
		}

	}

	/**
	 * An empty history collapses the section to height 0 instead of changing its visibility.
	 */
	private void initSearchHistory() {
		DbHandler dbHandler = DbHandler.getInstance(this);
		List<SearchHistory> keys = dbHandler.listSearchHistory();
		adapter.clear();
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) history.getLayoutParams();
		if (keys.isEmpty()) {
			lp.height = 0;
			history.setLayoutParams(lp);
		} else {
			lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
			history.setLayoutParams(lp);
			adapter.addAll(keys);
		}
		adapter.notifyDataSetChanged();
	}

	private class ClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			SearchHistory history = (SearchHistory) v.getTag();
			adapter.remove(history);
			DbHandler dbHandler = DbHandler
					.getInstance(getApplicationContext());
			dbHandler.delete(history);
			// Reloading from the database after deletion resyncs the adapter with the stored list.
			initSearchHistory();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.btn.back:
			finish();
			break;
		case R.btn.delete:
			key.setText("");
			// The field is cleared first, so each performClick unchecks its tag and rewrites the
			// empty field to empty.
			for (View view : keys) {
				Button btn = (Button) view.findViewById(R.btn.tag);
				boolean checked = (Boolean) btn.getTag(R.id.id_first);
				if (checked) {
					btn.performClick();
				}
			}
			break;
		case R.btn.search:
			String keyStr = key.getText().toString();
			// Blank input only shows a message and keeps the screen open.
			if (StringUtils.isNullOrBlank(keyStr)) {
				handler.showMessage(R.string.error_search_key_is_empty);
			} else {
				SearchHistory history = new SearchHistory();
				history.setKey(keyStr);
				history.setGid(GID.gid());
				DbHandler dbHandler = DbHandler.getInstance(this);
				dbHandler.save("SearchHistory", history);
				dbHandler.removeSearchHistory();
				initSearchHistory();

				// Checked flags are read here before initSearchTag discards them, and each checked
				// key gets one added to its useCount and is saved.
				for (View view : keys) {
					Button tag = (Button) view.findViewById(R.btn.tag);
					boolean checked = (Boolean) tag.getTag(R.id.id_first);
					SearchKey searchKey = (SearchKey) tag
							.getTag(R.id.id_second);
					if (checked) {
						searchKey.setUseCount(searchKey.getUseCount() + 1);
						dbHandler.update(searchKey);
					}
				}
				initSearchTag();

				Intent intent = new Intent(this, SearchResultActivity.class);
				intent.putExtra("keyword", keyStr);
				startActivity(intent);
				finish();
			}
			break;
		default:
			break;
		}
	}

}
