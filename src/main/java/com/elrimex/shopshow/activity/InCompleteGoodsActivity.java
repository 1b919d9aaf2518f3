/*
 * Lists the goods that DbHandler reports as incomplete and lets the user edit or delete them.
 * Tapping a row parcels its Goods under "goods" and opens ModifyGoodsActivity. A long press stores
 * the row in current and opens a context menu with a single delete item. That item removes the
 * database row, the photo file and its ".small.jpg" thumbnail, and the adapter entry. The list is
 * reloaded from the database in every onResume, so edits made in the opened screen show on return.
 */
package com.elrimex.shopshow.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elrimex.shopshow.R;
import com.elrimex.shopshow.activity.goods.ModifyGoodsActivity;
import com.elrimex.shopshow.adapter.InCompleteGoodsAdapter;
import com.elrimex.shopshow.db.DbHandler;
import com.elrimex.shopshow.entity.Goods;

import java.io.File;
import java.util.List;

public class InCompleteGoodsActivity extends Activity implements View.OnClickListener {

    private ListView listView;
    private InCompleteGoodsAdapter adapter;
    /**
     * The goods last long-pressed. It is set before the context menu opens so that
     * onContextItemSelected knows which item to delete.
     */
    private Goods current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incomplete_goods);
        findViewById(R.btn.back).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.listView);
        // Starts with no data; initData fills it on each onResume.
        adapter = new InCompleteGoodsAdapter(this, R.layout.adapter_goods_incomplete, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Goods goods = adapter.getItem(i);
                Intent intent = new Intent(getApplicationContext(), ModifyGoodsActivity.class);
                Bundle data = new Bundle();
                data.putParcelable("goods", goods);
                intent.putExtras(data);
                startActivity(intent);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                current = adapter.getItem(i);
                openContextMenu(listView);
                // Returning true consumes the long press, so no item click fires after it.
                return true;
            }
        });
        // Without this registration, openContextMenu in the long-click listener would show
        // nothing.
        registerForContextMenu(listView);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Id 1 matches the only item added in onCreateContextMenu.
        if (item.getItemId() == 1) {
            DbHandler db = DbHandler.getInstance(this);
            db.delete(current);
            File file = new File(current.getPhoto());
            if (file.exists()) {
                file.delete();
            }
            // The thumbnail path is the photo path with ".small.jpg" appended.
            file = new File(current.getPhoto() + ".small.jpg");
            if (file.exists()) {
                file.delete();
            }
            // Removing the entry from the adapter updates the list without querying the database
            // again.
            adapter.remove(current);
            adapter.notifyDataSetChanged();
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Group 1, item id 1, order 0; the label means "Delete".
        menu.add(1, 1, 0, "删除");
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    private void initData() {
        DbHandler db = DbHandler.getInstance(this);
        List<Goods> datas = db.listIncompleteGoods();
        // Clearing first keeps repeated onResume calls from duplicating rows.
        adapter.clear();
        for (Goods data : datas) {
            adapter.add(data);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.btn.back:
                finish();
                break;
        }
    }
}
