package com.elrimex.shopshow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows short messages from any thread: each one is posted to the main thread as a toast.
 */
public class MessageHandler extends Handler {

	private Context context;

	public MessageHandler(Context context) {
		super(Looper.getMainLooper());
		this.context = context;
	}

	public void showMessage(final int resId) {
		post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
			}
		});
	}

}
