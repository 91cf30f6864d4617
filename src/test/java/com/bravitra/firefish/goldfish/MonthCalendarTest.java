/*
 * Tests MonthCalendar opened with year and month extras. header() joins the eight header labels
 * with '|' so that one assertion pins the whole header after each move. cell() asks the grid
 * adapter for a view and draws it onto a bitmap before its fields are read. NATIVE graphics mode
 * makes the pixel colours checked on day cells real. A tapped day must reopen Gold_Fish with the
 * MC_ extras that GoldFishTest starts from.
 */
package com.bravitra.firefish.goldfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The month calendar: header, moves, the day grid, a tap on a day and the way back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MonthCalendarTest {

	/**
	 * Puts only year and month extras on the intent, the same two that Gold_Fish sends.
	 */
	static MonthCalendar open(int year, int month) {
		Intent i = new Intent().putExtra("year", year).putExtra("month", month);
		return Robolectric.buildActivity(MonthCalendar.class, i).setup().get();
	}

	static String text(MonthCalendar c, int id) {
		return ((TextView) c.findViewById(id)).getText().toString();
	}

	/**
	 * Order: back five years, back one, current year, forward one, forward five, previous month,
	 * current month, next month.
	 */
	static String header(MonthCalendar c) {
		return text(c, R.id.btn_prev_year5) + "|" + text(c, R.id.btn_prev_year) + "|" + text(c, R.id.tv_curr_year)
				+ "|" + text(c, R.id.btn_next_year) + "|" + text(c, R.id.btn_next_year5) + "|"
				+ text(c, R.id.btn_prev_month) + "|" + text(c, R.id.tv_curr_month) + "|" + text(c, R.id.btn_next_month);
	}

	@Test
	public void headerAndMoves() {
		MonthCalendar c = open(2024, 2);
		// The current year and month labels carry their pillars: 2024 is 甲辰 and its February is
		// 丙寅.
		assertEquals("<<|2023|2024년 甲辰|2025|>>|1 월|2 월丙寅|3 월", header(c));
		// txt_gelki carries the same 절기 text that Person builds for this month; compare
		// RulesTest.gelkiAndSalyung.
		assertTrue(text(c, R.id.txt_gelki).startsWith("\uf9f7春 4일 17시 24분"));

		c.findViewById(R.id.btn_next_year).performClick();
		assertEquals("2025년 乙巳", text(c, R.id.tv_curr_year));
		// From 2025, going back five years lands on 2020, and the year and February pillars become
		// 庚子 and 戊寅.
		c.findViewById(R.id.btn_prev_year5).performClick();
		assertEquals("<<|2019|2020년 庚子|2021|>>|1 월|2 월戊寅|3 월", header(c));

		c = open(2024, 12);
		// Going forward from December wraps to January of the next year. The year label still
		// shows 甲辰, the pillar RulesTest expects for a January date before 立春.
		c.findViewById(R.id.btn_next_month).performClick();
		assertEquals("<<|2024|2025년 甲辰|2026|>>|12 월|1 월丁丑|2 월", header(c));
		// Going back from January wraps to December of the year before.
		c.findViewById(R.id.btn_prev_month).performClick();
		assertEquals("<<|2023|2024년 甲辰|2025|>>|11 월|12 월丙子|1 월", header(c));
	}

	@Test
	public void yearsAreHeldTo1901Through2034() {
		MonthCalendar c = open(2032, 6);
		// Going forward five from 2032 would reach 2037 but stops at 2034. The neighbouring labels
		// still show 2033 and 2035.
		c.findViewById(R.id.btn_next_year5).performClick();
		assertEquals("2033|2034년 甲寅|2035", text(c, R.id.btn_prev_year) + "|"
				+ text(c, R.id.tv_curr_year) + "|" + text(c, R.id.btn_next_year));
		c = open(1903, 6);
		// From 1903, going back five years and then one more both stop at 1901.
		c.findViewById(R.id.btn_prev_year5).performClick();
		c.findViewById(R.id.btn_prev_year).performClick();
		assertEquals("1901년 辛丑", text(c, R.id.tv_curr_year));
	}

	@Test
	public void dayCellsShowLunarDayAndPillarAndOpenTheSaju() {
		MonthCalendar c = open(2000, 1); // 2000-01-01 is a Saturday, 小寒 falls on the 6th
		GridView grid = c.findViewById(R.id.gv_dayView);
		// The first seven cells are the weekday row, followed by six weeks of seven days.
		assertEquals(7 + 42, grid.getAdapter().getCount());
		assertNull(cell(grid, 0).solar2Lular); // the weekday row

		// Weeks start on Sunday, so a Saturday first day sits at 7 + 6 = 13.
		ImageAdapter.CustomImage first = cell(grid, 13);
		assertEquals(1, first.realDay);
		assertEquals("1999/11/25", first.solar2Lular.l_year + "/" + first.solar2Lular.l_month + "/" + first.solar2Lular.l_day);
		// Characters 6 to 8 are the day pillar.
		assertEquals("戊午", RulesTest.pillars(first.mPerson.sajuPillars).substring(6, 8));
		// a recycled weekday cell handed back for position 13 draws day 1 too
		ImageAdapter.CustomImage recycled = (ImageAdapter.CustomImage) grid.getAdapter().getView(13, cell(grid, 0), grid);
		draw(recycled);
		assertEquals(1, recycled.realDay);

		// Position 18 is day 6, which has a term and a yellow corner at top right; position 19,
		// day 7, stays white.
		Bitmap sixth = draw(grid.getAdapter().getView(18, null, grid));
		assertEquals(Color.YELLOW, sixth.getPixel(sixth.getWidth() - 2, 2));
		assertEquals(Color.WHITE, draw(grid.getAdapter().getView(19, null, grid)).getPixel(sixth.getWidth() - 2, 2));

		// Tapping a day opens Gold_Fish for that solar date, shows a toast and closes the
		// calendar.
		grid.performItemClick(first, 13, 13);
		Intent i = shadowOf(c).getNextStartedActivity();
		assertEquals(Gold_Fish.class.getName(), i.getComponent().getClassName());
		assertEquals(2000, i.getIntExtra("MC_year", 0));
		assertEquals(1, i.getIntExtra("MC_month", 0));
		assertEquals(1, i.getIntExtra("MC_day", 0));
		assertEquals("날짜 2000년1월1일", ShadowToast.getTextOfLatestToast());
		assertTrue(c.isFinishing());
	}

	@Test
	public void leapMonthStartIsMarked() {
		MonthCalendar c = open(2023, 3); // lunar leap 2/1 is solar 2023-03-22, a Wednesday
		// Weekday row 7, plus 3 for March 1 falling on a Wednesday, plus 21 days, gives day 22.
		ImageAdapter.CustomImage cell = cell(c.findViewById(R.id.gv_dayView), 7 + 3 + 21);
		assertEquals(22, cell.realDay);
		// Fields are leapyes, l_month and l_day: a leap month, 2nd month, 1st day.
		assertEquals("1 2 1", cell.solar2Lular.leapyes + " " + cell.solar2Lular.l_month + " " + cell.solar2Lular.l_day);
	}

	static ImageAdapter.CustomImage cell(GridView grid, int position) {
		ImageAdapter.CustomImage cell = (ImageAdapter.CustomImage) grid.getAdapter().getView(position, null, grid);
		draw(cell);
		return cell;
	}

	static Bitmap draw(android.view.View cell) {
		// The width is raised to at least 1 because createBitmap rejects a zero width; the height
		// is used as set.
		Bitmap b = Bitmap.createBitmap(Math.max(cell.getLayoutParams().width, 1), cell.getLayoutParams().height,
				Bitmap.Config.ARGB_8888);
		cell.draw(new Canvas(b));
		return b;
	}

	@Test
	public void waysBack() {
		MonthCalendar c = open(2024, 2);
		// About leaves the calendar open, while img_Btn02 returns to Gold_Fish and finishes it.
		c.findViewById(R.id.img_Btn01).performClick();
		assertEquals(About.class.getName(), GoldFishTest.started(c));
		assertFalse(c.isFinishing());
		c.findViewById(R.id.img_Btn02).performClick();
		assertEquals(Gold_Fish.class.getName(), GoldFishTest.started(c));
		assertTrue(c.isFinishing());

		// A fresh calendar is needed because the previous one has finished.
		c = open(2024, 2);
		long t = SystemClock.uptimeMillis();
		c.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
		c.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 250, 300, 0));
		// The rightward swipe starts Gold_Fish on the MOVE event already, with no UP event sent.
		assertEquals(Gold_Fish.class.getName(), GoldFishTest.started(c));
		assertTrue(c.isFinishing());
	}
}
