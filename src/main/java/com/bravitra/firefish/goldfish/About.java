/*
 * Activity that only inflates the about layout, keeping no state and reading no extras from the
 * intent that starts it.
 */
package com.bravitra.firefish.goldfish;

import android.app.Activity;
import android.os.Bundle;

/**
 * 프로그램 정보 화면 (about_content 에 about_text 를 보여준다)
 */
public class About extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
