/*
 * Shows every goods item in sections of an IndexableListView, reloaded on a background thread in
 * every onResume. The first section, "#", holds a placeholder Goods whose bz carries the count of
 * incomplete goods. It is followed by "!" for goods without a pinyin value, then one section per
 * value from listPinYin. Tapping the placeholder (blank gid) opens InCompleteGoodsActivity.
 * Tapping a real item either returns it to the caller, when the "selectGoods" extra is set, or
 * opens DetailGoodsActivity. Touching the section index scrolls the list through onTouch.
 */
package com.elrimex.shopshow.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.fennoza.android.framework.utils.StringUtils;
import com.elrimex.shopshow.R;
import com.elrimex.shopshow.activity.goods.AddGoodsActivity;
import com.elrimex.shopshow.activity.goods.DetailGoodsActivity;
import com.elrimex.shopshow.adapter.GoodsAdapter;
import com.elrimex.shopshow.db.DbHandler;
import com.elrimex.shopshow.entity.Goods;
import com.elrimex.shopshow.view.IndexTextView;
import com.elrimex.shopshow.view.IndexableListView;

import java.util.ArrayList;
import java.util.List;

public class MyGoodsActivity extends Activity implements View.OnClickListener, IndexTextView.OnSectionTouchListener {

    private GoodsAdapter adapter;
    /**
     * True when the caller passed the "selectGoods" extra; the list then acts as a picker that
     * returns the tapped goods.
     */
    private boolean selectGoods;
    private IndexableListView listView;
    private ProgressBar waitBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_goods);
        Intent intent = getIntent();
        if (intent != null) {
            selectGoods = intent.getBooleanExtra("selectGoods", false);
        }
        waitBar = (ProgressBar) findViewById(R.id.waitBar);
        listView = (IndexableListView) findViewById(R.id.listView);
        adapter = new GoodsAdapter(this, R.layout.adapter_goods, null);
        listView.setAdapter(adapter);
        listView.setFastScrollEnabled(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Goods goods = adapter.getItem(i);
                // A blank gid identifies the "#" placeholder built in initData, which has only bz
                // set.
                if (!StringUtils.isNullOrBlank(goods.getGid())) {
                    if (selectGoods) {
                        Intent intent = new Intent();
                        Bundle data = new Bundle();
                        data.putParcelable("goods", goods);
                        intent.putExtras(data);
                        // The caller receives result code 200604 with the goods parcelled under
                        // "goods". finish() then returns to it at once.
                        setResult(200604, intent);
                        finish();
                        Log.i("shopshow", "fuck goods is " + goods);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), DetailGoodsActivity.class);
                        Bundle data = new Bundle();
                        data.putParcelable("goods", goods);
                        intent.putExtras(data);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(getApplicationContext(), InCompleteGoodsActivity.class);
                    startActivity(intent);
                }
            }
        });
        findViewById(R.btn.back).setOnClickListener(this);
        findViewById(R.btn.add).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        // The spinner shows and the old rows are cleared first, so stale data is not visible while
        // the reload runs.
        waitBar.setVisibility(View.VISIBLE);
        findViewById(R.id.empty).setVisibility(View.GONE);
        adapter.clear();
        adapter.notifyDataSetChanged();
        // The database queries start 100 ms later on a new thread, which keeps them off the UI
        // thread.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                new Thread() {
                    @Override
                    public void run() {
                        List<Pair<String, List<Goods>>> datas = new ArrayList<Pair<String, List<Goods>>>();
                        DbHandler db = DbHandler.getInstance(getApplicationContext());
                        int count = db.getIncompleteGoodsCount();
                        // For example, a count of 3 yields one placeholder row in section "#" with
                        // bz set to "3". A count of 0 adds no "#" section.
                        if (count > 0) {
                            Goods goods = new Goods();
                            goods.setBz(String.valueOf(count));
                            List<Goods> _datas = new ArrayList<Goods>();
                            _datas.add(goods);
                            datas.add(new Pair<String, List<Goods>>("#", _datas));
                        }
                        // The order in which pairs are added sets the section order: "#", then
                        // "!", then the pinyin values in the order listPinYin returns them.
                        List<Goods> goodses = db.listNoPinYinGoods();
                        if (!goodses.isEmpty()) {
                            datas.add(new Pair<String, List<Goods>>("!", goodses));
                        }
                        List<String> pys = db.listPinYin();
                        if (!pys.isEmpty()) {
                            for (String py : pys) {
                                goodses = db.listGoods(py);
                                // Empty groups are skipped, so no section header appears without
                                // rows.
                                if (!goodses.isEmpty()) {
                                    datas.add(new Pair<String, List<Goods>>(py, goodses));
                                }
                            }
                        }
                        // The adapter and views must be changed on the UI thread, so the results
                        // are handed back through runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                waitBar.setVisibility(View.GONE);
                                adapter.setData(datas);
                                adapter.notifyDataSetChanged();
                                // The empty view appears only when no section produced any rows.
                                if (adapter.getCount() > 0) {
                                    findViewById(R.id.empty).setVisibility(View.GONE);
                                } else {
                                    findViewById(R.id.empty).setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                }.start();
            }
        }, 100);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.btn.back:
                finish();
                break;
            case R.btn.add:
                intent = new Intent(this, AddGoodsActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onTouch(Object section, int position) {
        // Jumps the list to the position reported by the touched index section.
        listView.setSelection(position);
    }
}
