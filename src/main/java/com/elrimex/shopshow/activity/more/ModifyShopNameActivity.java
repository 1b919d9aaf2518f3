/*
 * Lets the user change the shop name. On save, non-blank text from the input field is set as the
 * name on the user record that is looked up by the device MAC, the record is updated and the
 * screen closes. Back closes the screen without writing.
 */
package com.elrimex.shopshow.activity.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.fennoza.android.framework.utils.MobileUtils;
import com.fennoza.android.framework.utils.StringUtils;
import com.elrimex.shopshow.R;
import com.elrimex.shopshow.db.DbHandler;
import com.elrimex.shopshow.entity.User;

/**
 * 修改店名
 */
public class ModifyShopNameActivity extends Activity implements View.OnClickListener{
	private EditText name;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_shop_name);
		
		name = (EditText) findViewById(R.txt.name);
		findViewById(R.btn.back).setOnClickListener(this);
		findViewById(R.btn.save).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.btn.back:
			finish();
			break;
		case R.btn.save:
			String n = name.getText().toString();
			// Blank or whitespace-only input is ignored: the screen stays open and the stored name
			// is not touched.
			if(!StringUtils.isNullOrBlank(n)){
				MobileUtils mobileUtils = new MobileUtils(this);
				DbHandler dbHandler = DbHandler.getInstance(this);
				User user = dbHandler.getUser(mobileUtils.readPhoneInfo().getMac());
				user.setName(n);
				dbHandler.updateUser(user);
				finish();
			}
			break;
		default:
			break;
		}
	}
	
}
