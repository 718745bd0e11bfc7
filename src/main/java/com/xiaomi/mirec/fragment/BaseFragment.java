/*
 * Base fragment that takes its display name from the "fragment_name" argument; when that is
 * missing or empty, it uses the class's simple name.
 */
package com.xiaomi.mirec.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.trello.rxlifecycle3.components.RxFragment;

public class BaseFragment extends RxFragment {

	public static final String FRAGMENT_NAME = "fragment_name";
	public static final String FRAGMENT_URL = "fragment_url";
	protected String fragmentName = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			fragmentName = bundle.getString(FRAGMENT_NAME);
		}
	}

	public String getName() {
		// getString can return null when the argument is absent, and TextUtils.isEmpty treats null
		// like "", so both cases fall back to the class name.
		if (TextUtils.isEmpty(fragmentName)) {
			return getClass().getSimpleName();
		}
		return fragmentName;
	}

}
