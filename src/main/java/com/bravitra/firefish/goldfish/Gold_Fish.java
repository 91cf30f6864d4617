/*
 * Runs a screen where the user types a 12-digit birth date and time, picks sex and a calendar
 * kind, and sees the resulting chart drawn by SajuView. Startup loads display options from the
 * "pref" preferences, binds views, seeds the input with today's date (or a date passed by
 * MonthCalendar), then fires the submit path once so a chart appears at once. The submit path
 * validates the input in init_person, which builds lunarDate and mPerson, and only then redraws
 * and rebuilds the swipe detector around the new date. The same lunarDate and mPerson feed the
 * mailed text, the calendar button and every redraw after an option change.
 */
package com.bravitra.firefish.goldfish;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.util.Calendar;

public class Gold_Fish extends Activity implements View.OnClickListener {


	EditText birthdayInput;
	Button submitButton;
	TextView previewText;
	StringBuilder sajuText;
	RadioButton radioYang, radioYum, radioYun;
	ToggleButton sexToggle;
	SajuView sajuView;
	String unusedText;
	Button spareButton;
	private GestureDetector mGestureDetector;

	/**
	 * Last date that was built from the input; swipes, the calendar button and every chart header
	 * read it, and init_person puts the previous value back when a solar day exceeds its month.
	 */
	private Solar2Lular lunarDate;
	
	Person mPerson;
	/**
	 * Display switches read from preference keys check1 to check10, each defaulting to true, and
	 * passed unchanged to SajuView.
	 */
	boolean option1, option2, option3, option4, option5, option6, option7, option8, option9, option10 ;
	

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		// bindViews must run before setDefaultBirthday, which writes into birthdayInput; the
		// forced submit click then needs the bound toggle and radio buttons.
		loadOptions();
		bindViews();
		setDefaultBirthday();
		// Runs the same path as pressing submit, so the default date is validated and drawn before
		// the user does anything.
		onClick(submitButton);
		
		// The detector built here captures the current lunarDate; onClick replaces it after each
		// successful submit so that swipes follow the latest date.
		mGestureDetector = new GestureDetector(this,
				new SimpleGestureListener(this, MonthCalendar.class,lunarDate));
	}

	public void loadOptions(){
		
		SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
		option1 = pref.getBoolean("check1", true);
		option2 = pref.getBoolean("check2", true);
		option3 = pref.getBoolean("check3", true);
		option4 = pref.getBoolean("check4", true);
		option5 = pref.getBoolean("check5", true);
		option6 = pref.getBoolean("check6", true);
		option7 = pref.getBoolean("check7", true);
		option8 = pref.getBoolean("check8", true);
		option9 = pref.getBoolean("check9", true);
		
		option10 = pref.getBoolean("check10", true);
		
		
	}
	
	public void setDefaultBirthday() {
		// 오늘 날짜 얻어오기 + default 날짜 설정 + Activity에서 날짜 확인
		Calendar calendar = Calendar.getInstance();
		// Kept as long so the multiplication below is done in long arithmetic; 2024 * 100000000
		// alone would not fit in an int.
		long e_year = calendar.get(Calendar.YEAR);
		int e_month = calendar.get(Calendar.MONTH) + 1;// CalendarClass는 month
														// 가 0-11로 받기 때문에
														// 화면에 출력하기 위해 1을
														// 더함
		int e_day = calendar.get(Calendar.DAY_OF_MONTH);
		int e_hour = calendar.get(Calendar.HOUR_OF_DAY);
		int e_min = calendar.get(Calendar.MINUTE);

		// Only year, month and day can come from the caller's extras; hour and minute always stay
		// at the current time.
		Intent intent = getIntent();
		if (intent != null) {
			e_year = intent.getIntExtra("MC_year", calendar.get(Calendar.YEAR));
			e_month = intent.getIntExtra("MC_month",
					calendar.get(Calendar.MONTH) + 1);
			e_day = intent.getIntExtra("MC_day",
					calendar.get(Calendar.DAY_OF_MONTH));
		}

		// Packs the parts into yyyyMMddHHmm by place value, which also zero-pads: 2024, 3, 5 at
		// 14:07 gives 202400000000 + 3000000 + 50000 + 1400 + 7 = 202403051407.
		String str_birthday = String.valueOf(
				(e_year * 100000000) + e_month * 1000000 + e_day * 10000
						+ e_hour * 100 + e_min);
		birthdayInput.setText(str_birthday);

	}

	public void bindViews() {
		birthdayInput = findViewById(R.id.et_birthday);
		previewText = findViewById(R.id.tv_show);
		// Caps the input at 12 characters, the exact length that init_person requires and that the
		// last preview branch below can split.
		birthdayInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(12) });

		birthdayInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String inputText = s.toString();
				String formatted = "";
				String format_text = "%s년%s월%s일%s시%s";
				// Splits whatever has been typed so far into year, month, day, hour and minute
				// slots and fills the untyped slots with "00"; for example, "20240305" (8
				// characters) takes the third branch and fills year 2024, month 03 and day 05,
				// with hour and minute at 00.
				if (inputText.length() < 5) {
					formatted = String.format(format_text, inputText, "00",
							"00", "00", "00");
				} else if (inputText.length() < 7) {
					formatted = String.format(format_text, inputText
							.substring(0, 4), inputText.substring(4), "00",
							"00", "00");
				} else if (inputText.length() < 9) {
					formatted = String.format(format_text, inputText
							.substring(0, 4), inputText.substring(4, 6),
							inputText.substring(6), "00", "00");
				} else if (inputText.length() < 11) {
					formatted = String.format(format_text, inputText
							.substring(0, 4), inputText.substring(4, 6),
							inputText.substring(6, 8), inputText.substring(8),
							"00");
				} else if (inputText.length() < 13) {
					formatted = String.format(format_text, inputText
							.substring(0, 4), inputText.substring(4, 6),
							inputText.substring(6, 8), inputText
									.substring(8, 10), inputText.substring(10));
				}
				// With the 12-character filter, every possible length from 0 to 12 reaches one of
				// the branches above, so the preview never falls back to the empty string.
				previewText.setText(formatted);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		submitButton = findViewById(R.id.button1);
		sexToggle = findViewById(R.id.toggle_bt_sex);
		radioYang = findViewById(R.id.radio_bt_yang);
		radioYum = findViewById(R.id.radio_bt_yum);
		radioYun = findViewById(R.id.radio_bt_yun);
		ImageView imageBtn01 = findViewById(R.id.img_Btn01);

		ImageView imageBtn02 = findViewById(R.id.img_Btn02);
		ImageView imageBtn03 = findViewById(R.id.img_Btn03);
		ImageView imageBtn04 = findViewById(R.id.img_Btn04);

		imageBtn01.setOnClickListener(this);
		imageBtn02.setOnClickListener(this);
		imageBtn03.setOnClickListener(this);
		imageBtn04.setOnClickListener(this);
		
		// The submit button shares the activity's onClick, and any view without one of the four
		// image ids is treated as submit.
		submitButton.setOnClickListener(this);
	}

	/**
	 * Reads the sex toggle, the input text and the calendar radio buttons. At the first failed
	 * check it shows a toast and returns false; on success it leaves lunarDate and mPerson
	 * describing the input. Checks run in this order: length, year range, month, hour, minute,
	 * then day limits, which are found by building the converted date.
	 */
	public boolean init_person() {

		boolean isValid;
		
		int e_year, e_month, e_day, e_hour, e_min, ChkYunSal;
		int sex;

		if (sexToggle.isChecked()) {
			sex = Constants.MAN;
		} else {
			sex = Constants.WOMAN;
		}

		// 1. 날짜 입력확인
		String str_temp = birthdayInput.getText().toString();
		// Anything other than exactly 12 characters is rejected before any substring parsing.
		if (str_temp.length() != 12) {
			// Text Lenth Check
			Toast.makeText(Gold_Fish.this, "12자리를 입력해야합니다 ", Toast.LENGTH_SHORT)
					.show();
			isValid = false;
		} else {
			e_year = Integer.parseInt(str_temp.substring(0, 4));
			e_month = Integer.parseInt(str_temp.substring(4, 6));
			e_day = Integer.parseInt(str_temp.substring(6, 8));
			e_hour = Integer.parseInt(str_temp.substring(8, 10));
			e_min = Integer.parseInt(str_temp.substring(10, 12));

			// 2. 날짜 유효성 체크
			if (e_year > 1900 && e_year < 2035) {
				if (e_month > 12) {
					Toast.makeText(Gold_Fish.this, "12월달을 초과했습니다",
							Toast.LENGTH_SHORT).show();
					isValid = false;
				} else if (e_month < 1) {
					Toast.makeText(Gold_Fish.this, "월이 정확하지않습니다",
							Toast.LENGTH_SHORT).show();
					isValid = false;
				} else if (e_hour > 23) {
					Toast.makeText(Gold_Fish.this, "시간이 정확하지않습니다",
							Toast.LENGTH_SHORT).show();
					isValid = false;
				} else if (e_min > 59) {
					Toast.makeText(Gold_Fish.this, "분이 60분을 초과했습니다",
							Toast.LENGTH_SHORT).show();
					isValid = false;
				} else {
					// Times from 23:30 on are pulled back to 23:29 with a warning, so 23:45 is
					// computed as 23:29.
					if (e_hour == 23 && e_min >= 30) {
						e_min = 29;
						Toast.makeText(Gold_Fish.this,
								"날짜변경 시간입니다 다음날 새벽 0시로 조정하세요",
								Toast.LENGTH_SHORT).show();
					}

					if (radioYang.isChecked() == true) {
						ChkYunSal = Constants.YANG;
					} else if (radioYum.isChecked() == true) {
						ChkYunSal = Constants.YUM;
					} else {
						ChkYunSal = Constants.YUN;
					}
					// 체크1
					Solar2Lular shownDate = lunarDate;
					lunarDate = new Solar2Lular(e_year, e_month, e_day,
							ChkYunSal);

					// ========== 체크2
					if (ChkYunSal == Constants.YANG
							&& e_day > Solar2Lular.md[lunarDate.s_month - 1]) {
						lunarDate = shownDate;
						Toast.makeText(Gold_Fish.this, "달의 마지막  날짜를 지났습니다 ",
								Toast.LENGTH_SHORT).show();
						isValid = false;
					} else {
						// ======= 체크3
						mPerson = new Person(lunarDate, e_hour, e_min, sex);
						// The lunar checks read the class-level Solar2Lular.error_msg right after
						// lunarDate is built. Only a leap-month choice is tested against the
						// not-leap message, and both non-solar kinds are tested against the
						// over-day message.
						if (ChkYunSal == Constants.YUN
								&& lunarDate.leapyes == 1
								&& Solar2Lular.error_msg == Solar2Lular.MY_ERROR_MSG_NOT_YUN) {
							Toast.makeText(Gold_Fish.this, "음력 윤달이 아닙니다  ",
									Toast.LENGTH_SHORT).show();
							isValid = false;
						}
						else if (ChkYunSal != Constants.YANG
								&& Solar2Lular.error_msg == Solar2Lular.MY_ERROR_MSG_OVER_DAY_OF_MONTH) {
							Toast.makeText(Gold_Fish.this,
									"음력 달을 초과해서 입력했습니다  ", Toast.LENGTH_SHORT)
									.show();
							isValid = false;
						} else {
							// ================== 체크 다 수행 이상이 없는 경우
							isValid = true;
						}
					}
				}
			}

			else { // 범위에 넘어
				Toast.makeText(Gold_Fish.this, "1901년~ 2034년까지 입력 가능 합니다",
						Toast.LENGTH_SHORT).show();
				isValid = false;
			}
		}
		return isValid;
	}

	/**
	 * Builds a plain-text version of the chart for mail: the solar and lunar header, two Person
	 * summary lines, the four pillars, a row from getWonSung12, the start ages and eight daewoon
	 * pillars. Even slots of palja and daewoonPillars index him_text and odd slots index tee_text.
	 * Each row prints pairs from the highest index down, so pair 0/1 ends up in the rightmost
	 * column.
	 */
	public String display_sajuText() {
		int[] palja = mPerson.getSajueight();
		int j, i;
		String[] him_text = { "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸" };
		// Has 13 entries, one more than the 12 codes from JA to HAE, so index 12 selects the last,
		// extra label.
		String[] tee_text = { "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申",
				"酉", "戌", "亥", "다음날子" };
		
		String str_yun = "";
		if (lunarDate.leapyes == 1) { 
			str_yun = "閏  ";
		}

		// Same header as in display_SajuView, except that the leap marker here carries two
		// trailing spaces; %S prints str_yun upper-cased.
		String str_yunyang = String.format("양력%d년 %d월 %d일   %S음력 %d년 %d월 %d일  ",
				lunarDate.s_year, lunarDate.s_month, lunarDate.s_day, str_yun,
				lunarDate.l_year, lunarDate.l_month, lunarDate.l_day);

		String str_saju_him = "      " + him_text[palja[6]] + "  "
				+ him_text[palja[4]] + "  " + him_text[palja[2]] + "  "
				+ him_text[palja[0]] + "\n";
		String str_saju_tee = "      " + tee_text[palja[7]] + "  "
				+ tee_text[palja[5]] + "  " + tee_text[palja[3]] + "  "
				+ tee_text[palja[1]] + "\n";

		String str_woon_him = "   " + him_text[mPerson.daewoonPillars[14]]
				+ "   " + him_text[mPerson.daewoonPillars[12]] + "   "
				+ him_text[mPerson.daewoonPillars[10]] + "   "
				+ him_text[mPerson.daewoonPillars[8]] + "   "
				+ him_text[mPerson.daewoonPillars[6]] + "   "
				+ him_text[mPerson.daewoonPillars[4]] + "   "
				+ him_text[mPerson.daewoonPillars[2]] + "   "
				+ him_text[mPerson.daewoonPillars[0]] + "\n";
		String str_woon_tee = "   " + tee_text[mPerson.daewoonPillars[15]]
				+ "   " + tee_text[mPerson.daewoonPillars[13]] + "   "
				+ tee_text[mPerson.daewoonPillars[11]] + "   "
				+ tee_text[mPerson.daewoonPillars[9]] + "   "
				+ tee_text[mPerson.daewoonPillars[7]] + "   "
				+ tee_text[mPerson.daewoonPillars[5]] + "   "
				+ tee_text[mPerson.daewoonPillars[3]] + "   "
				+ tee_text[mPerson.daewoonPillars[1]] + "\n";

		////////////////////////////////////////
		sajuText = new StringBuilder(); 
		sajuText.append(str_yunyang).append("\n");
		sajuText.append(mPerson.getStr_gelki()).append("\n");
		sajuText.append(mPerson.getStr_salyung()).append("\n");
		
		
		
		String str_text_top =  "\n      시  일  월  년 \n";
		sajuText.append(str_text_top);
		sajuText.append(str_saju_him);
		sajuText.append(str_saju_tee);
		sajuText.append("\n");

		StringBuilder str_temp2 = new StringBuilder("   "); 
		// Visits odd slots 7, 5, 3 and 1 of sajuPillars, matching the right-to-left column order
		// of the rows above.
		for (j = 7; j > 0; j -= 2) {
			str_temp2.append(mPerson.getWonSung12(mPerson.sajuPillars[j])).append("  ");
		}
		sajuText.append(str_temp2.toString());


		StringBuilder str_dawWoonSoo = new StringBuilder("\n\n  ");
		// Prints daewoonStartSu plus 70 down to plus 0 in steps of 10; a start of 3 gives 73 63 53
		// 43 33 23 13 3, aligned over the daewoon pillars printed below from pair 7 down.
		for (i = 7; i > -1; i--) {
			str_dawWoonSoo.append(mPerson.daewoonStartSu + i * 10).append("  ");
		}
		sajuText.append(str_dawWoonSoo);
		sajuText.append("\n");
		sajuText.append(str_woon_him);
		sajuText.append(str_woon_tee);

		return sajuText.toString();
	}

	// //////////////Draw Canvas 만세력 그리기///////////

	public void display_SajuView() {

		// Builds the date header and hands it, with mPerson and all ten option flags, to SajuView;
		// it relies on init_person having succeeded at least once so that lunarDate and mPerson
		// are set.
		String str_yun = "";
		if (lunarDate.leapyes == 1) {
			str_yun = "閏";
		}
		String str_yunyang = String.format("양력%d년 %d월 %d일   %S음력 %d년 %d월 %d일  ",
				lunarDate.s_year, lunarDate.s_month, lunarDate.s_day, str_yun,
				lunarDate.l_year, lunarDate.l_month, lunarDate.l_day);
		sajuView = findViewById(R.id.SajuView);
		sajuView.setData(mPerson, str_yunyang, option1, option2, option3, option4, option5, option6, option7, option8, option9, option10);

	}

	@Override
	public void onClick(View v) {
		// The image buttons open About, MonthCalendar, SendMail or the option dialog; any other
		// clicked view runs the submit path in the final branch.
		if (v.getId() == R.id.img_Btn01) {
			startActivity(new Intent(this, About.class));
		}else if (v.getId() == R.id.img_Btn02) {
			Intent i = new Intent(this, MonthCalendar.class);
			// MonthCalendar receives the solar year and month of the current date, and this
			// activity finishes, so coming back means starting it fresh.
			i.putExtra("year", lunarDate.s_year);
			i.putExtra("month", lunarDate.s_month);
			startActivity(i);
			finish();

		} 
		else if (v.getId() == R.id.img_Btn03) {
			Intent i = new Intent(this, SendMail.class);
			// The mail body is rebuilt from the current mPerson, and the raw 12-digit input is
			// passed as the name.
			i.putExtra("body", display_sajuText());
			i.putExtra("text_name", birthdayInput.getText().toString());
			startActivity(i);
		} else if (v.getId() == R.id.img_Btn04) {
			dialogselectoption();
			
		} else {

			// Hides the soft keyboard before validation so that the toast and the redrawn chart
			// are not covered.
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(birthdayInput.getWindowToken(), 0);

			// 생년월일 입력 확인
			if (init_person() == true) {
				display_SajuView();
				// Rebuilt so that later swipes start from the date just validated.
				mGestureDetector = new GestureDetector(this,
						new SimpleGestureListener(this, MonthCalendar.class, lunarDate));
			}

		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// mGestureDetector is created in onCreate, so every touch has a detector to go to.
		return mGestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.about:
			startActivity(new Intent(this, About.class));
			break;
		case R.id.prefence_view:
			dialogselectoption();
			break;
		}
		// Returns false for every item, including the two it handles.
		return false;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		
		super.onActivityResult(requestCode, resultCode, intent);
		
		switch(requestCode)
		{	
			// Request code 1 with RESULT_OK reloads the options from preferences and redraws the
			// chart with them.
			case 1:
				if(resultCode == Activity.RESULT_OK){
					//option값 가져오기
					loadOptions();
					//뷰 다시그리기
					display_SajuView();
				}
			break;
		}
		
	
	}
	/**
	 * Shows a checklist of the first nine options only; option10 is loaded from preferences but
	 * never offered here. Each tick is staged in one editor under the key "check" plus the item
	 * position plus one, so item 0 writes check1, the same key loadOptions reads. Nothing is saved
	 * unless the confirm button commits the editor, after which the options are reloaded and the
	 * chart redrawn.
	 */
	private void dialogselectoption(){
		
		SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
		final SharedPreferences.Editor editor = pref.edit();
		
		String [] items = new String[9];
		for(int i= 0 ; i < 9; i++){
			// Assumes the nine item strings have consecutive resource ids starting at strItems01.
			items[i] = getResources().getString(R.string.strItems01 + i);
	   }
		boolean [] itemsChecked = {
				option1, option2, option3, option4, option5, option6 , option7, option8, option9
		   };
		 new AlertDialog.Builder(Gold_Fish.this)
		  .setTitle("환경설정")   
		  .setMultiChoiceItems(items, itemsChecked, new DialogInterface.OnMultiChoiceClickListener() {
			  @Override
			  public void onClick(DialogInterface dialog, int which, boolean isChecked) {
				  editor.putBoolean("check"+(which+1), isChecked);
			  }
		  })
		  .setPositiveButton("확인", new DialogInterface.OnClickListener() {
			   @Override public void onClick(DialogInterface dialog, int which) {
				editor.commit();
				loadOptions();
				display_SajuView();
			
			   }
		  })
		  .show();
	}
}
