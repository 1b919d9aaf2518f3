/*
 * Lets the user edit a poster description capped at maxCount characters while a prompt shows how
 * many characters remain. The field starts from the "describe" extra, and past descriptions from
 * DbHandler can be tapped to fill it. Save returns the text under the "describe" extra with result
 * code 200602, and back finishes without setting a result.
 */
package com.elrimex.shopshow.activity.poster.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrimex.shopshow.R;
import com.elrimex.shopshow.adapter.DescribeAdapter;
import com.elrimex.shopshow.db.DbHandler;

import java.util.List;

public class EditPosterDescribeActivity extends Activity implements View.OnClickListener {

	private EditText describe;
	private TextView prompt;
	private ListView listView;
	private DescribeAdapter adapter;
	private int maxCount = 100;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_poster_describe);

		prompt=(TextView)findViewById(R.txt.prompt);
		describe = (EditText) findViewById(R.txt.describe);
		describe.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence src, int start, int before,
					int count) {
				// Truncate input that exceeds the allowed length
				if(src.length()>maxCount){
					src=src.subSequence(0, maxCount);
					// This setText runs the watcher again with exactly maxCount characters, which
					// fails the length check, so truncation nests only one level; typing 105
					// characters leaves 100 and a remaining count of 0.
					describe.setText(src);
				}
				// Remaining is maxCount minus the current length, so 37 characters show 63.
				prompt.setText(String.format(getResources().getString(R.string.text_prompt_poster_describe), maxCount-src.length()));
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		// Setting the text here runs the watcher and fills the prompt; without the extra, the
		// prompt is not set by this code until the first edit.
		String d = getIntent().getStringExtra("describe");
		if (d != null) {
			describe.setText(d);
		}
		findViewById(R.btn.back).setOnClickListener(this);
		findViewById(R.btn.save).setOnClickListener(this);

		DbHandler dbHandler = DbHandler.getInstance(this);
		List<String> ds = dbHandler.listHistoryDescribe4Poster();
		// With no stored descriptions, the list container keeps its layout visibility and no
		// adapter is created.
		if (!ds.isEmpty()) {
			findViewById(R.id.descriteList).setVisibility(View.VISIBLE);
			adapter = new DescribeAdapter(this, R.layout.adapter_describe, ds);
			listView = (ListView) findViewById(R.id.listView);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int pos, long arg3) {
					// Choosing a past description replaces the whole text, and the watcher still
					// cuts it to maxCount.
					describe.setText(adapter.getItem(pos));
				}
			});
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.btn.back:
			finish();
			break;
		case R.btn.save:
			Intent data=new Intent();
			data.putExtra("describe", describe.getText().toString());
			// Callers must match result code 200602, not RESULT_OK.
			setResult(200602, data);
			finish();
			
			break;
		default:

			break;
		}

	}

}
