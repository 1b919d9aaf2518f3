/*
 * Edits the shop telephone. Save reads the text field and, only when it is not null or blank, sets
 * the telephone on the user record looked up by the device's MAC address, writes it back and
 * closes; blank input keeps the screen open and saves nothing, and back closes without saving.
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

public class ModifyShopTelephoneActivity extends Activity implements View.OnClickListener {
	private EditText name;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_shop_telephone);
		name = (EditText)findViewById(R.txt.name);
		findViewById(R.btn.back).setOnClickListener(this);
		findViewById(R.btn.save).setOnClickListener(this);
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.btn.back:
			finish();
			break;
		case R.btn.save:
			String telephone = name.getText().toString();
			// The record is fetched fresh at save time, so other fields changed elsewhere are
			// kept.
			if (!StringUtils.isNullOrBlank(telephone)) {
				MobileUtils mu = new MobileUtils(this);
				DbHandler dbHandler = DbHandler.getInstance(this);
				User user = dbHandler.getUser(mu.readPhoneInfo().getMac());
				user.setTelephone(telephone);
				dbHandler.updateUser(user);
				finish();
			}
			break;

		default:
			break;
		}
	}
}
