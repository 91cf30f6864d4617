/*
 * Tests Person and Solar2Lular by building them directly, with no screen involved. Person holds
 * pillars as int arrays of stem and branch indexes in pairs; pillars() renders them as hanzi for
 * comparison. date() picks either the lunar fields, with the leap flag, or the solar fields of a
 * conversion. Solar2Lular reports errors through a static error_msg, so each check reads it right
 * after the constructor that set it. The other test classes reuse pillars().
 */
package com.bravitra.firefish.goldfish;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Person (pillars, 대운, 절기, 사령, 십신, 12운성, 신살) and Solar2Lular against published calendars. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	/**
	 * The position in each string is the index Person stores, so 0 is 甲 and 子.
	 */
	static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
	static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";

	/**
	 * Even indexes are stems and odd ones branches; for example {0, 4} gives "甲辰". The trailing
	 * space is trimmed.
	 */
	static String pillars(int[] p) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < p.length; i += 2)
			s.append(STEMS.charAt(p[i])).append(BRANCHES.charAt(p[i + 1])).append(' ');
		return s.toString().trim();
	}

	/**
	 * leapyes is 1 for a leap lunar month, as the 2023-03-22 case shows.
	 */
	static int[] date(Solar2Lular d, boolean lunar) {
		return lunar ? new int[] { d.l_year, d.l_month, d.l_day, d.leapyes }
				: new int[] { d.s_year, d.s_month, d.s_day };
	}

	@Test
	public void pillarsAndDaewoonForAManAndAWoman() {
		// Arguments are year, month, day, hour, minute and sex.
		Person man = new Person(2024, 2, 10, 14, 7, Constants.MAN);
		// year, month, day, hour
		assertEquals("甲辰 丙寅 甲辰 辛未", pillars(man.getSajueight()));
		// In this 甲辰 year the test expects forward (1) for a man and backward (-1) for a woman.
		assertEquals(1, man.daewoonDirection);
		// Forward runs on from the month pillar 丙寅, and backward starts at 乙丑.
		assertEquals("丁卯 戊辰 己巳 庚午 辛未 壬申 癸酉 甲戌", pillars(man.daewoonPillars));

		Person woman = new Person(2024, 2, 10, 14, 7, Constants.WOMAN);
		assertEquals(-1, woman.daewoonDirection);
		assertEquals("乙丑 甲子 癸亥 壬戌 辛酉 庚申 己未 戊午", pillars(woman.daewoonPillars));
		// 4 days 20 h 43 min after 立春 at three days a year: rounded to 2
		assertEquals(2, woman.daewoonStartSu);
	}

	@Test
	public void termsDecideYearMonthAndHour() {
		// Only the day pillar is checked here.
		assertEquals("戊午", pillars(new Person(2000, 1, 1, 12, 0, 0).getSajueight()).substring(6, 8));
		// before 立春 (Feb 4 17:24) the year and month still belong to 癸卯 and 乙丑
		assertEquals("癸卯 乙丑", pillars(new Person(2024, 2, 4, 17, 23, 0).getSajueight()).substring(0, 5));
		assertEquals("甲辰 丙寅", pillars(new Person(2024, 2, 4, 17, 24, 0).getSajueight()).substring(0, 5));
		// a January date before 小寒 falls in the previous year's 子 month
		assertEquals("癸卯 甲子", pillars(new Person(2024, 1, 5, 12, 0, 0).getSajueight()).substring(0, 5));
		// the hour branches change at half past: 23:29 is still 亥, 23:45 is the next day's 子 (丙子)
		assertEquals("子丑亥", "" + BRANCHES.charAt(new Person(2024, 2, 10, 1, 29, 0).sajuPillars[7])
				+ BRANCHES.charAt(new Person(2024, 2, 10, 1, 30, 0).sajuPillars[7])
				+ BRANCHES.charAt(new Person(2024, 2, 10, 23, 29, 0).sajuPillars[7]));
		assertEquals("甲辰 丙子", pillars(new Person(2024, 2, 10, 23, 45, 0).sajuPillars).substring(6));
	}

	@Test
	public void gelkiAndSalyung() {
		Person p = new Person(2024, 2, 10, 14, 7, Constants.MAN);
		assertEquals("\uf9f7春 4일 17시 24분     驚蟄 5일 11시 12분  ", p.getStr_gelki());
		// The previous term packs day, hour and minute as ddhhmm: day 4, 17:24 gives 41724.
		assertEquals(41724, p.getPreviousGelgi());
		assertEquals("사령 5일 20시지남 ", p.salRemainderText);
		assertEquals(0, p.sl_ji_location);
		// The 사령 string puts the ruling stem before salRemainderText and adds the 대운수; 7 years 11
		// months gives a daewoonStartSu of 8.
		assertEquals("戊사령 5일 20시지남   대운수  7년11개월15일 ", p.getStr_salyung());
		assertEquals(8, p.daewoonStartSu);
		// past 10200 minutes into a 寅 month the 사령 is 丙, past 20400 it is 甲
		assertEquals("丙甲", "" + STEMS.charAt(new Person(2024, 2, 12, 12, 0, 0).sl_ji)
				+ STEMS.charAt(new Person(2024, 2, 25, 12, 0, 0).sl_ji));
		// a December birth before 小寒 counts from the year before's 大雪
		Person dec = new Person(2024, 1, 3, 12, 0, Constants.MAN);
		assertEquals("大雪 7일 18시 36분     小寒 6일 05시 48분  ", dec.getStr_gelki());
	}

	@Test
	public void sipSinWonSungAndSinSal() {
		Person p = new Person(2024, 2, 10, 14, 7, Constants.MAN); // 甲 day, 辰 year
		// Four getSipSin10 results are pinned for this 甲 day, including 본원.
		assertEquals("식신 본원 비견 편재", p.getSipSin10(2, 2) + " " + p.getSipSin10(0, 4) + " "
				+ p.getSipSin10(2, 3) + " " + p.getSipSin10(4, 5));
		assertEquals("長生", p.getWonSung12(11)); // 甲 is born at 亥
		assertEquals("劫殺", p.getSinSal12(5)); // 申子辰 years: 劫殺 at 巳
		// The next day has a yin stem, so the same positions give different 십신.
		Person yin = new Person(2024, 2, 11, 14, 7, Constants.MAN); // 乙巳 day
		assertEquals("乙巳", pillars(yin.getSajueight()).substring(6, 8));
		assertEquals("겁재 상관", yin.getSipSin10(0, 0) + " " + yin.getSipSin10(2, 6));
		assertEquals("長生", yin.getWonSung12(6)); // 乙 is born at 午
	}

	@Test
	public void solarToLunarAndBack() {
		// Solar to lunar; the last element is the leap flag, so 2023-03-22 gives a leap month.
		assertArrayEquals(new int[] { 2024, 1, 1, 0 }, date(new Solar2Lular(2024, 2, 10, Constants.YANG), true));
		assertArrayEquals(new int[] { 1990, 5, 23, 0 }, date(new Solar2Lular(1990, 6, 15, Constants.YANG), true));
		assertArrayEquals(new int[] { 2023, 2, 1, 1 }, date(new Solar2Lular(2023, 3, 22, Constants.YANG), true));

		// Lunar back to solar; the yun constant marks the leap month.
		assertArrayEquals(new int[] { 1990, 6, 15 }, date(new Solar2Lular(1990, 5, 23, Constants.YUM), false));
		assertArrayEquals(new int[] { 2023, 3, 22 }, date(new Solar2Lular(2023, 2, 1, Constants.YUN), false));
		// error_msg is static and holds the result of the latest construction, here 0 after valid
		// conversions.
		assertEquals(0, Solar2Lular.error_msg);
	}

	@Test
	public void lunarErrors() {
		new Solar2Lular(2024, 3, 1, Constants.YUN); // 2024 has no leap month
		assertEquals(Solar2Lular.MY_ERROR_MSG_NOT_YUN, Solar2Lular.error_msg);
		new Solar2Lular(2023, 3, 1, Constants.YUN); // 2023's leap month is the 2nd
		assertEquals(Solar2Lular.MY_ERROR_MSG_NOT_YUN, Solar2Lular.error_msg);
		new Solar2Lular(2024, 1, 30, Constants.YUM); // lunar 2024/1 has 29 days
		assertEquals(Solar2Lular.MY_ERROR_MSG_OVER_DAY_OF_MONTH, Solar2Lular.error_msg);
		new Solar2Lular(2023, 2, 30, Constants.YUN); // so has the leap 2nd month of 2023
		assertEquals(Solar2Lular.MY_ERROR_MSG_OVER_DAY_OF_MONTH, Solar2Lular.error_msg);
		// Lunar 2024/2 has a 30th day, so the static error is reset to 0.
		new Solar2Lular(2024, 2, 30, Constants.YUM);
		assertEquals(0, Solar2Lular.error_msg);
	}
}
