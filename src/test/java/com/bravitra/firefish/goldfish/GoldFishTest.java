/*
 * Robolectric tests that drive the Gold_Fish activity through its views and check the Person and
 * text held by its SajuView. Each test starts from an activity built with the same MC_year,
 * MC_month and MC_day extras that a calendar tap sends. The submit helper types the digits, picks
 * a calendar radio and the sex, presses button1 and returns whatever Person the view holds
 * afterwards. Pillar strings are compared through RulesTest.pillars. Activities the screen opens
 * are read back through started(), which other test classes reuse.
 */
package com.bravitra.firefish.goldfish;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The saju screen: start date, preview, submit and its input errors, options, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class GoldFishTest {
	Gold_Fish fish;
	SajuView view;

	@Before
	public void startAtACalendarTap() {
		// These are the extra names MonthCalendar puts on its intent when a day is tapped, so this
		// mimics arriving from the calendar.
		Intent tap = new Intent().putExtra("MC_year", 2023).putExtra("MC_month", 3).putExtra("MC_day", 22);
		// setup() runs the whole create, start and resume sequence, so the first saju is already
		// built and drawn when a test begins.
		fish = Robolectric.buildActivity(Gold_Fish.class, tap).setup().get();
		view = fish.findViewById(R.id.SajuView);
	}

	/**
	 * Returns view.person even when the input is rejected, so a caller can tell a refused submit
	 * because it gets back the earlier Person object.
	 */
	Person submit(String digits, int radio, boolean man) {
		((EditText) fish.findViewById(R.id.et_birthday)).setText(digits);
		fish.findViewById(radio).performClick();
		// A click flips the toggle, so it is clicked only when its state differs from the one
		// wanted; the check treats "checked" as a man.
		if (((android.widget.ToggleButton) fish.findViewById(R.id.toggle_bt_sex)).isChecked() != man)
			fish.findViewById(R.id.toggle_bt_sex).performClick();
		fish.findViewById(R.id.button1).performClick();
		return view.person;
	}

	/**
	 * getNextStartedActivity removes the intent from the queue, so each call returns the next
	 * started screen; if nothing was started it returns null and getComponent throws.
	 */
	static String started(Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void startsAtTheTappedDate() {
		String typed = ((EditText) fish.findViewById(R.id.et_birthday)).getText().toString();
		// Only the date part is pinned, because the field holds twelve digits and the hour and
		// minute do not come from these extras.
		assertTrue(typed, typed.startsWith("20230322"));
		assertSame(fish.mPerson, view.person);
		// Each pillar is two characters plus a space, so the first eight characters are the year,
		// month and day pillars without the hour.
		assertEquals("癸卯 乙卯 己卯", RulesTest.pillars(view.person.sajuPillars).substring(0, 8));
		assertEquals("양력2023년 3월 22일   閏음력 2023년 2월 1일  ", view.yunyangText);
	}

	@Test
	public void previewFillsAsDigitsArrive() {
		((EditText) fish.findViewById(R.id.et_birthday)).setText("2024050314");
		// Ten digits give year, month, day and hour, and the minutes show as 00. With only six
		// digits, the missing day and hour also show as zeros.
		assertEquals("2024년05월03일14시00", ((TextView) fish.findViewById(R.id.tv_show)).getText().toString());
		((EditText) fish.findViewById(R.id.et_birthday)).setText("202405");
		assertEquals("2024년05월00일00시00", ((TextView) fish.findViewById(R.id.tv_show)).getText().toString());
	}

	@Test
	public void submitSolarLunarAndLeap() {
		Person p = submit("202402101407", R.id.radio_bt_yang, true);
		assertEquals("甲辰 丙寅 甲辰 辛未", RulesTest.pillars(p.sajuPillars));
		// For this man the 대운 runs forward from the month pillar, so 丙寅 is followed by 丁卯.
		assertEquals("丁卯", RulesTest.pillars(p.daewoonPillars).substring(0, 2));
		assertEquals("양력2024년 2월 10일   음력 2024년 1월 1일  ", view.yunyangText);
		// The view shows the Person's own 절기 and 사령 strings unchanged.
		assertEquals(p.getStr_gelki(), view.gelkiText);
		assertEquals(p.getStr_salyung(), view.salyungText);

		// The yum radio reads the digits as a lunar date, so lunar 1990/5/23 is drawn as solar
		// June 15.
		p = submit("199005230900", R.id.radio_bt_yum, false);
		assertEquals("양력1990년 6월 15일   음력 1990년 5월 23일  ", view.yunyangText);
		assertEquals(-1, p.daewoonDirection); // 庚午 year, woman: backward

		// The yun radio reads the digits as a date in a leap lunar month, here the leap 4th month
		// of 2020.
		submit("202004010000", R.id.radio_bt_yun, true);
		assertEquals("양력2020년 5월 23일   閏음력 2020년 4월 1일  ", view.yunyangText);
	}

	@Test
	public void eachWrongInputGetsItsToastAndNoDrawing() {
		// Each pair is an input and the toast it must raise with the solar radio: too few digits,
		// year 1900, month 13, month 00, hour 24, minute 60, and February 29 of a non-leap year.
		String[][] cases = {
				{ "20240210", "12자리를 입력해야합니다 " },
				{ "190012311200", "1901년~ 2034년까지 입력 가능 합니다" },
				{ "202413011200", "12월달을 초과했습니다" },
				{ "202400011200", "월이 정확하지않습니다" },
				{ "202401012400", "시간이 정확하지않습니다" },
				{ "202401011260", "분이 60분을 초과했습니다" },
				{ "202302291200", "달의 마지막  날짜를 지났습니다 " } };
		// A rejected submit must leave the earlier Person in place, so each case is checked
		// against this one.
		Person before = view.person;
		for (String[] c : cases) {
			// The digit string is the assertion message, so a failure names the case.
			assertEquals(c[0], c[1], submitAndToast(c[0], R.id.radio_bt_yang));
			assertSame(before, view.person);
		}
		assertEquals("음력 윤달이 아닙니다  ", submitAndToast("202403011200", R.id.radio_bt_yun));
		assertEquals("음력 달을 초과해서 입력했습니다  ", submitAndToast("202401301200", R.id.radio_bt_yum));
		assertSame(before, view.person);
		// A real solar leap day raises no toast (null) and replaces the Person.
		assertEquals("202402291200 is a leap day", null, submitAndToast("202402291200", R.id.radio_bt_yang));
		assertNotSame(before, view.person);
	}

	String submitAndToast(String digits, int radio) {
		// Cleared first so that a toast left from an earlier submit is not read back; with no new
		// toast the result is null.
		ShadowToast.reset();
		submit(digits, radio, true);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void lateHourIsClampedToTheSameDay() {
		// The toast is shown but a Person is still built. Keeping the characters from index 6 on
		// leaves the day and hour pillars, and the day stays 甲辰 with a 亥 hour. A Person built
		// directly at 23:45 gets 丙子 instead, as RulesTest shows.
		assertEquals("날짜변경 시간입니다 다음날 새벽 0시로 조정하세요", submitAndToast("202402102345", R.id.radio_bt_yang));
		assertEquals("甲辰 乙亥", RulesTest.pillars(view.person.sajuPillars).substring(6));
	}

	@Test
	public void optionsDialogSavesAndRedraws() {
		fish.findViewById(R.id.img_Btn04).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		ListView list = dialog.getListView();
		// The loop assumes the nine item strings have consecutive resource ids starting at
		// strItems01.
		assertEquals(9, list.getCount());
		for (int i = 0; i < 9; i++)
			assertEquals(fish.getString(R.string.strItems01 + i), list.getItemAtPosition(i));
		assertEquals("절기", list.getItemAtPosition(1));
		shadowOf(Looper.getMainLooper()).idle(); // the list is laid out with every item ticked
		assertTrue(list.isItemChecked(1));
		list.performItemClick(null, 1, 1); // 절기 off
		list.performItemClick(null, 4, 4); // 십신 off
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// List position i is saved under key "check" + (i + 1), so turning off positions 1 and 4
		// writes check2 and check5.
		SharedPreferences pref = fish.getSharedPreferences("pref", 0);
		assertFalse(pref.getBoolean("check2", true));
		assertFalse(pref.getBoolean("check5", true));
		// The order of shown() follows check1 to check9, so false sits at indexes 1 and 4.
		assertArrayEquals(new boolean[] { true, false, true, true, false, true, true, true, true },
				shown());

		// the menu item opens the same dialog; a result with request code 1 reloads and redraws
		shadowOf(fish).clickMenuItem(R.id.prefence_view);
		// Each open builds a new dialog rather than showing the earlier one again.
		assertNotSame(dialog, ShadowAlertDialog.getLatestDialog());
		// Preferences are changed behind the screen's back. Only a result with request code 1 and
		// RESULT_OK reloads them, so the two calls before it leave showDaewon true even though
		// check9 is now false.
		pref.edit().putBoolean("check5", true).putBoolean("check9", false).commit();
		fish.onActivityResult(2, Activity.RESULT_OK, null);
		fish.onActivityResult(1, Activity.RESULT_CANCELED, null);
		assertTrue(view.showDaewon);
		fish.onActivityResult(1, Activity.RESULT_OK, null);
		// After the reload, check5 true turns index 4 back on and check9 false turns index 8 off.
		assertArrayEquals(new boolean[] { true, false, true, true, true, true, true, true, false },
				shown());
	}

	boolean[] shown() {
		return new boolean[] { view.showYunyang, view.showGelki, view.showSalyung, view.showYymmddhh,
				view.showSipSin10, view.showJijanggan, view.showWonSung12, view.showSinSal12, view.showDaewon };
	}

	@Test
	public void aboutFromButtonAndMenu() {
		// Opening About leaves this screen running, unlike the calendar and mail paths.
		fish.findViewById(R.id.img_Btn01).performClick();
		assertEquals(About.class.getName(), started(fish));
		shadowOf(fish).clickMenuItem(R.id.about);
		assertEquals(About.class.getName(), started(fish));
		assertFalse(fish.isFinishing());
		// Robolectric does not launch started intents, so About is built separately to check its
		// text.
		About about = Robolectric.buildActivity(About.class).setup().get();
		assertEquals(about.getString(R.string.about_text),
				((TextView) about.findViewById(R.id.about_content)).getText().toString());
	}

	@Test
	public void calendarButtonOpensTheEnteredMonth() {
		// The entered lunar 1990/5/23 is solar June 15, so the calendar is asked for month 6 and
		// this screen finishes.
		submit("199005230900", R.id.radio_bt_yum, false);
		fish.findViewById(R.id.img_Btn02).performClick();
		Intent i = shadowOf(fish).getNextStartedActivity();
		assertEquals(MonthCalendar.class.getName(), i.getComponent().getClassName());
		assertEquals(1990, i.getIntExtra("year", 0));
		assertEquals(6, i.getIntExtra("month", 0));
		assertTrue(fish.isFinishing());
	}

	@Test
	public void flingOpensTheEnteredMonthOnce() {
		// Solar input this time, so the fling opens month 5 as typed. The gesture is a 250-pixel
		// rightward swipe at a fixed height.
		submit("199005230900", R.id.radio_bt_yang, false);
		long t = SystemClock.uptimeMillis();
		fish.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
		fish.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 250, 300, 0));
		fish.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 300, 300, 0));
		Intent i = shadowOf(fish).getNextStartedActivity();
		assertEquals(MonthCalendar.class.getName(), i.getComponent().getClassName());
		assertEquals(1990, i.getIntExtra("year", 0));
		assertEquals(5, i.getIntExtra("month", 0));
		assertTrue(fish.isFinishing());
		// The queue is empty after one intent, so the DOWN, MOVE and UP events together started
		// only one screen.
		assertNull(shadowOf(fish).getNextStartedActivity());
	}

	@Test
	public void mailButtonSendsTheSajuText() {
		submit("202402101407", R.id.radio_bt_yang, true);
		fish.findViewById(R.id.img_Btn03).performClick();
		Intent i = shadowOf(fish).getNextStartedActivity();
		assertEquals(SendMail.class.getName(), i.getComponent().getClassName());
		// text_name is the typed digit string; SendMail turns it into the subject and file name.
		assertEquals("202402101407", i.getStringExtra("text_name"));
		String body = i.getStringExtra("body");
		assertEquals(fish.display_sajuText(), body);
		// The stems row reads hour, day, month, year from left to right: for 甲辰 丙寅 甲辰 辛未 that is 辛
		// 甲 丙 甲, with the branches 未 辰 寅 辰 below.
		assertTrue(body, body.contains("      辛  甲  丙  甲\n      未  辰  寅  辰\n"));
	}
}
