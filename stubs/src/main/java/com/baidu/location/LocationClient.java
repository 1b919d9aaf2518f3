/*
 * Answers each requestLocation once, with Android's last known fix in its raw coordinates. Baidu's
 * client instead starts periodic updates on start; here the option's scan span and coordinate type
 * are ignored.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu location's LocationClient: answers each start and requestLocation with the
 * host's last known fix (GPS when allowed, then network, then passive), on the main thread.
 */
public class LocationClient {

	private Context context;
	private LocationClientOption option = new LocationClientOption();
	private List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;
	private Handler handler = new Handler(Looper.getMainLooper());

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public int requestLocation() {
		if (!started) {
			return 1;
		}
		final BDLocation location = locate();
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
					l.onReceiveLocation(location);
				}
			}
		});
		return 0;
	}

	private BDLocation locate() {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		String[] providers = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
				LocationManager.PASSIVE_PROVIDER };
		for (String provider : providers) {
			if (lm == null || (!option.openGps && LocationManager.GPS_PROVIDER.equals(provider))) {
				continue;
			}
			try {
				Location l = lm.getLastKnownLocation(provider);
				if (l != null) {
					int type = LocationManager.GPS_PROVIDER.equals(provider) ? 61 : 161; // GPS, network
					return new BDLocation(type, l.getLatitude(), l.getLongitude());
				}
			} catch (RuntimeException e) {
				// provider missing or not permitted: try the next
			}
		}
		return new BDLocation(BDLocation.TypeServerError, 0, 0);
	}

}
