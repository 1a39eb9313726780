/*
 * Displays one fixed layout when created and holds no other state or behaviour.
 */
package uz.nirvanatv.app.section.offline;

import android.os.Bundle;

import base.BaseActivity;

public final class OfflineActivity extends BaseActivity {
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2131558596);
	}
}
