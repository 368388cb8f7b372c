/*
 * Shows the about screen and fills its version label: outside the online environment the label
 * reads the version name, a dot and the version code, while online it reads the version name
 * alone.
 */
package com.dorsarex.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.app.EnvResolver;
import com.dorsarex.app.EnvType;
import com.dorsarex.util.OrderUiUtils;

public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);

		String versionName = OrderUiUtils.getVersionName(this) + "."
				+ OrderUiUtils.getVersionCode(this);
		if (EnvResolver.resolveEnv() == EnvType.ONLINE) {
			versionName = OrderUiUtils.getVersionName(this);
		}
		TextView versionTxt = (TextView) findViewById(R.id.version);
		versionTxt.setText("版本号 " + versionName);
	}
}
