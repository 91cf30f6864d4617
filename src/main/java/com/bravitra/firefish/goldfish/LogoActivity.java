package com.bravitra.firefish.goldfish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

public class LogoActivity extends Activity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// requestWindowFeature must run before any content is set, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 타이틀바없애기
		super.onCreate(savedInstanceState);

		setContentView(R.layout.logo); // xml레이아웃 불러오기 (아래)

		Handler handler = new Handler(); // 핸들러로 일정시간후 인트로 종료
		// Posted on the main thread, so run executes there after one second.
		handler.postDelayed(new splashhandler(), 1000); // 1초후에 인트로종료
	}

	// 핸들러 설정 (인트로 타이머)
	class  splashhandler implements Runnable {
		@Override
		public void run() {
			// Finishing after the start keeps this screen off the back stack.
			startActivity(new Intent(LogoActivity.this, Gold_Fish.class)); // 로딩이 끝난후 이동할
																// Activity페이지
																// 지정 (현제
																// Activity(클래스)
																// -> 이동할
																// Activity(클래스))
			LogoActivity.this.finish(); // 로딩페이지 Activity 종료
		};
	}
}
