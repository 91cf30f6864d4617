/*
 * Converts a date between the solar and lunar calendars for years from 1881 on, and fills both the
 * s_ and l_ fields plus leapyes. The constructor picks the direction. Solar to lunar counts days
 * from solar 1881-01-30 using getTotalday, then walks yearly and monthly lengths. Lunar to solar
 * sums month lengths from 1881, then removes whole Gregorian years and months. Both paths write
 * md[1], and error_msg is static, so every instance shares it.
 */
package com.bravitra.firefish.goldfish;

public class Solar2Lular implements IVar
{
	public int s_year;
	public int s_month;
	public int s_day;
	public int l_year;
	public int l_month;
	public int l_day;
	public int leapyes;

	public static final int MY_ERROR_MSG_NOT_YUN = 1;
	public static final int MY_ERROR_MSG_OVER_DAY_OF_MONTH = 2;

	public static int error_msg = 0;

	/**
	 * A type matching none of the cases leaves every field zero.
	 */
	public Solar2Lular(int y, int m, int d, int e_yangyumyun)
	{
		switch (e_yangyumyun)
		{
			case Constants.YANG:
				sol2lun(y, m, d);
				break;
			case Constants.YUM:
			case Constants.YUN:
				lun2sol(y, m, d, e_yangyumyun);
				break;
		}
	}

	public void sol2lun(int syear, int smonth, int sday)
	{
		int i, j;
		int m0, m1, m2, m;
		int td, td0, td1, td2;

		s_year = syear;
		s_month = smonth;
		s_day = sday;

		// Codes 1 and 3 add 29 days and codes 2 and 4 add 30, so dt[i] holds row i's day total.
		for (i = 0; i < 162; i++)
		{
			dt[i] = 0;
			for (j = 0; j < 13; j++)
				switch (kk[i][j])
				{
					case 1:
					case 3:
						dt[i] += 29;
						break;

					case 2:
					case 4:
						dt[i] += 30;
						break;

					default:
						break;
				}
		}

		// days since the first lunar day of 1881 (solar 1881-01-30)
		td1 = getTotalday(1881, 1, 30);
		td2 = getTotalday(syear, smonth, sday);
		// The +1 makes 1881-01-30 day 1, so 1881-01-31 gives td = 2.
		td = td2 - td1 + 1;

		td0 = dt[0];
		// When the loop stops, i is the year offset; removing dt[i] from td0 leaves td as the day
		// within that year.
		for (i = 0; i < 163; i++)
			if (td <= td0)
				break;
			else
				td0 += dt[i + 1];
		l_year = i + 1881;

		td0 -= dt[i];
		td -= td0;

		if (kk[i][12] != 0)
			m1 = 13;
		else
			m1 = 12;

		m2 = 0;
		// Codes up to 2 advance the month number m2, while codes 3 and 4 repeat the previous
		// number as a leap month.
		for (j = 0; j < m1; j++)
		{
			if (kk[i][j] <= 2)
			{
				m = 28 + kk[i][j];
				m2++;
			}
			else
				m = 26 + kk[i][j];

			if (td <= m)
				break;
			else
				td -= m;
		}
		m0 = j;
		l_month = m2;
		l_day = td;

		leapyes = 0;
		if (kk[l_year - 1881][12] != 0 && kk[l_year - 1881][m0] > 2)
			leapyes = 1;
	}

	public void lun2sol(int lyear, int lmonth, int lday, int e_yangyumyun)
	{
		int i, j, k;
		int td;

		error_msg = 0;

		l_year = lyear;
		l_month = lmonth;
		l_day = lday;

		// Values that give -1 become 0; the checks below act only on 0 and 1.
		leapyes = e_yangyumyun - 2;
		if (leapyes == -1)
			leapyes = 0;

		if (leapyes == 1)
		{
			if (kk[lyear - 1881][12] < 1)
				error_msg = MY_ERROR_MSG_NOT_YUN;
			else if (kk[lyear - 1881][lmonth] < 3)
				error_msg = MY_ERROR_MSG_NOT_YUN;
			else if (lday > kk[lyear - 1881][lmonth] + 26)
				error_msg = MY_ERROR_MSG_OVER_DAY_OF_MONTH;
		}

		if (leapyes == 0)
		{
			// Each code above 2 among the first lmonth entries shifts j past a leap slot.
			j = lmonth - 1;
			for (i = 1; i <= lmonth; i++)
				if (kk[lyear - 1881][i - 1] > 2)
					j++;
			if (lday > kk[lyear - 1881][j] + 28)
				error_msg = MY_ERROR_MSG_OVER_DAY_OF_MONTH;
		}

		// a month lasts its table code plus 28 days (plus 26 for a leap month)
		td = 0;
		if (lyear != 1881)
		{
			// Each earlier year adds 12×28 = 336 days, or 362 when it has a 26-day leap month,
			// plus its codes.
			for (i = 0; i <= (lyear - 1882); i++)
			{
				for (j = 0; j < 13; j++)
					td += kk[i][j];
				if (kk[i][12] == 0)
					td += 336;
				else
					td += 362;
			}
		}

		j = -1;
		k = lmonth - 1;
		while (true)
		{
			j++;
			if (kk[lyear - 1881][j] > 2)
			{
				td += 26 + kk[lyear - 1881][j];
				k++;
			}
			else if (j == k)
			{
				if (leapyes != 0)
					td += 28 + kk[lyear - 1881][j];
				// The +29 lines the count up with solar dates: lunar 1881-1-1 gives td = 30, which
				// is January 30, 1881.
				td += lday + 29;
				break;
			}
			else
				td += 28 + kk[lyear - 1881][j];
		}

		for (i = 1881;; i++)
		{
			if (isLeapYear(i))
				k = 366;
			else
				k = 365;
			if (td > k)
				td -= k;
			else
			{
				s_year = i;
				// 366 − 337 = 29 and 365 − 337 = 28 set February for the year found.
				md[1] = k - 337;
				break;
			}
		}
		for (i = 0; i < 12; i++)
			if (td > md[i])
				td -= md[i];
			else
			{
				s_month = i + 1;
				s_day = td;
				break;
			}
	}

	public int getTotalday(int y1, int m1, int d1)
	{
		int i, totalday;

		if (isLeapYear(y1))
			md[1] = 29;
		else
			md[1] = 28;

		// Counts the days in all earlier Gregorian years, so the difference between two results is
		// the number of days between the two dates.
		totalday = (y1 - 1) * 365 + (y1 - 1) / 4 - (y1 - 1) / 100
				+ (y1 - 1) / 400;

		for (i = 0; i < m1 - 1; i++)
			totalday += md[i];

		totalday += d1;

		return totalday;
	}

	public boolean isLeapYear(int year)
	{
		if (year % 400 == 0 || ((year % 100 != 0) && (year % 4 == 0)))
			return true;
		else
			return false;
	}
}
