/*
 * Derives eight stem and branch indices (year, month, day and hour pairs) from a Gregorian birth
 * date and time. It then derives a direction, a start count and eight further stem/branch pairs
 * that step away from the month pair. Each constructor runs the pillar methods first, because
 * getHourganji reads the day stem, and getDaewoon, getDaeWoonSu and getsajuDaewoon read the year
 * and month results and the mi offset set by getMonthganji. Year and month boundaries come from
 * yearTermTable: its packed day/hour/minute values are compared against the birth time and turned
 * into minute counts through getTotalday and getTotalmin. Results sit in public fields that the
 * string getters and the getWonSung12, getSinSal12 and getSipSin10 lookups read after
 * construction.
 */
package com.bravitra.firefish.goldfish;

import android.util.Log;

public class Person {

	/**
	 * Values 0, 1 and 2 are the same ones getDaeWoonSu stores in sl_ji_location.
	 */
	static final int HEAD=0, MIDDLE=1, TAIL=2;
	/**
	 * One row per year from 1900, indexed by year-1900, and one column per month, indexed by
	 * month-1. Each value packs a one-digit day, two-digit hour and two-digit minute, which
	 * getDaeWoonSu splits as substrings (0,1), (1,3) and (3,5), so 41451 reads as day 4, 14:51.
	 * getDaeWoonSu also reads the rows before and after the birth year, so that year needs
	 * neighbouring rows.
	 */
	int[][] yearTermTable={
			{60304,41451,60922,51453,60855,61339,80010,80950,81216,90313,80539,72155},
			{60853,42040,61511,52044,61450,61936,80607,81546,81810,90906,81134,80353},
			{61452,50238,62107,60237,62038,70120,81146,82122,82346,91445,81718,80941},
			{62044,50831,70259,60826,70225,70707,81737,90316,90542,92042,82313,81536},
			{70237,51424,60852,51419,60819,61301,72332,80912,81138,90236,80505,72125},
			{60827,42016,61446,52014,61414,61854,80520,81457,81722,90820,81050,80311},
			{61414,50204,62036,60207,62008,70049,81115,82052,82316,91415,81647,80910},
			{62012,50759,70227,60755,70154,70633,81659,90236,90502,92003,82236,81500},
			{70201,51347,60814,51340,60738,61219,72248,80827,81053,90151,80422,72044},
			{60745,41933,61401,51929,61331,61814,80444,81423,81647,90743,81013,80235},
			{61338,50128,61957,60123,61919,62356,81021,81957,82222,91321,81554,80817},
			{61921,50711,70139,60705,70101,70538,81605,90145,90413,91915,82147,81408},
			{70108,51254,60721,51248,60647,61128,72157,80737,81006,90107,80339,71959},
			{60657,41843,61309,51836,61235,61714,80339,81316,81543,90644,80918,80141},
			{61243,50029,61856,60022,61820,62300,80928,81906,82133,91235,81511,80737},
			{61841,50626,70048,60609,70003,70440,81508,90048,90318,91821,82058,81324},
			{70028,51215,60638,51158,60550,61026,72054,80635,80905,90008,80243,71907},
			{60610,41758,61225,51750,61146,61623,80251,81230,81500,90603,80837,80101},
			{61205,42353,61821,52346,61738,62211,80832,81808,82036,91141,81419,80647},
			{61752,50540,70006,60529,62322,70357,81420,82358,90228,91733,82012,81238},
			{62341,51127,60551,51115,60512,60950,72019,80558,80827,82330,80205,71831},
			{60534,41721,61146,51709,61104,61542,80207,81144,81410,90511,80746,80012},
			{61117,42307,61734,52258,61653,62130,80758,81738,82007,91110,81346,80611},
			{61715,50501,62325,60446,62239,70315,81342,82325,90158,91704,81941,81205},
			{62306,51050,60513,51033,60426,60902,71930,80513,80746,82253,80130,71754},
			{60454,41637,61100,51623,61018,61457,80125,81108,81341,90448,80727,72353},
			{61055,42239,61700,52219,61609,62042,80706,81645,81916,91025,81308,80539},
			{61645,50431,62251,60406,62153,70225,81250,82232,90106,91616,81857,81127},
			{62232,51017,60438,50955,60344,60818,71845,80428,80711,82211,80055,71718},
			{60423,41609,61032,51552,60941,61411,80032,81009,81240,90348,80628,72257},
			{61003,42152,61617,52138,61528,61958,80620,81558,81829,90938,81220,80451},
			{61556,50341,62203,60321,62110,70142,81206,82145,90018,91527,81810,81041},
			{62146,50930,60350,50907,60255,60728,71753,80332,80603,82110,72350,71619},
			{60324,41510,60932,51451,60842,61318,72345,80926,81158,90304,80544,72212},
			{60917,42104,61527,52044,61431,61902,80525,81504,81736,90845,81127,80357},
			{61503,50249,62111,60227,62012,70042,81106,82048,82325,91436,81718,80945},
			{62047,50830,60249,50807,60157,60631,71659,80244,80521,82033,72315,71543},
			{60244,41426,60845,51402,60751,61223,72246,80826,81100,90211,80456,72127},
			{60832,42016,61434,51949,61336,61807,80432,81413,81649,90802,81049,80322},
			{61428,50211,62027,61038,61921,62352,81019,82004,82242,91357,81646,80917},
			{62024,50808,60324,50735,60117,60544,71608,80152,80430,81943,72227,71459},
			{60204,41350,60811,51326,60710,61139,72203,80746,81024,90139,80425,72057},
			{60803,41949,61410,51924,61307,61733,80352,81331,81607,90722,81011,80247},
			{61355,50141,61959,60112,61854,62319,80939,81919,82156,91311,81559,80833},
			{61940,50723,60141,50654,60040,60311,71536,80149,80356,81909,72155,71428},
			{60135,41320,60738,51252,60637,61106,72127,80706,80939,90050,80335,72008},
			{60717,41904,61325,51839,61222,61649,80311,81252,81528,90641,80928,80201},
			{61307,50051,61908,60021,61803,62232,80856,81841,82122,91238,81525,80757},
			{61901,50643,60058,50610,52353,60421,71444,80027,80306,81821,72107,71338},
			{60042,41224,60640,51152,60537,61007,72032,80616,80855,90012,80301,71934},
			{60640,41821,61236,51745,61125,61551,80214,81156,81434,90552,80844,80122},
			{61231,50014,61827,52333,61710,62133,80754,81738,82019,91137,81427,80703},
			{61810,50554,60008,50516,52254,60321,71345,72332,80214,81733,72022,71256},
			{60003,41147,60603,51113,60453,60917,71935,80515,80753,82311,80202,71838},
			{60546,41731,61149,51700,61039,61501,80120,81101,81338,90458,80751,80029},
			{61137,42318,61732,52239,61618,62044,80706,81651,81932,91053,81346,80624},
			{61731,50513,52325,50432,52210,60236,71259,72241,80120,81637,71927,71203},
			{52311,41055,60511,51019,60359,60825,71849,80433,80713,82231,80121,71757},
			{60509,41650,61106,51613,60950,61413,80034,81018,81300,90420,80713,72350},
			{61059,42243,61657,52204,61539,62001,80620,81605,81849,91011,81303,80538},
			{61643,50424,52237,50344,52123,60149,71213,72200,80046,81609,71903,71139},
			{52243,41023,60435,50943,60322,60747,71807,80349,80630,82152,80047,71727},
			{60435,41618,61030,51534,60909,61331,72351,80934,81216,90338,80635,72317},
			{61027,42218,61617,52119,61452,61914,80538,81526,81812,90936,81233,80513},
			{61623,50405,52216,50318,52051,60112,71132,72116,72359,81522,71815,71053},
			{52202,40946,60401,50907,60242,60702,71721,80305,80548,82111,80007,71646},
			{60355,41538,60952,51457,60830,61250,72307,80849,81132,90200,80257,72238},
			{60945,42131,61542,52045,61417,61836,80453,81435,81718,90841,81138,80418},
			{61527,50308,52118,50221,51956,60019,71042,72027,72312,81435,71730,71009},
			{52117,40859,60311,50815,60150,60611,71632,80214,80456,82017,72312,71552},
			{60302,41446,60859,51402,60734,61152,72211,80754,81038,90202,80458,72138},
			{60845,42026,61435,51936,61308,61729,80351,81340,81630,90759,81057,80336},
			{61442,50220,52028,50159,51901,52322,70943,71929,72215,81342,71640,70919},
			{52026,40804,60212,50714,60046,60507,71527,80113,80400,81928,72228,71511},
			{60220,41400,60807,51325,60634,61052,72111,80657,80945,90115,80418,72105},
			{60818,41959,61406,51902,61227,61642,80259,81245,81533,90702,81003,80247},
			{61358,50140,51948,50047,51814,52231,70851,71839,72128,81258,71559,70841},
			{51951,40734,60144,50646,60016,60432,71448,80030,80316,81844,72146,71431},
			{60144,41327,60738,51239,60609,61023,72037,80618,80903,90031,80334,72020},
			{60732,41913,61320,51818,61147,61605,80225,81211,81500,90630,80933,80218},
			{61329,50110,51917,50015,51745,52204,70824,71809,72054,81220,71519,70802},
			{51913,40656,60105,50605,52335,60353,71412,72357,80243,81810,72109,71352},
			{60103,41246,60655,51115,60520,60936,71955,80542,80832,90002,80304,71948},
			{60659,41840,61247,51744,61111,61526,80143,81130,81420,90551,80853,80134},
			{61241,50019,51825,42322,51651,52109,70729,71718,72010,81143,71445,70728},
			{51635,40612,60016,50514,52243,60300,71319,72304,80153,81725,72029,71316},
			{60028,40008,60612,51106,60431,60844,71901,80446,80735,82307,80213,71901},
			{60613,41752,61154,51644,61006,61419,80039,81029,81324,90500,80806,80052},
			{61204,42343,51747,42239,51602,52015,70633,71620,71911,81044,71349,70634},
			{51746,40527,52334,50430,52154,60205,71219,72204,80054,81627,71934,71221},
			{52343,41119,60521,51013,60341,60758,71820,80410,80656,82226,80137,71821},
			{60528,41708,61112,51605,60927,61338,72353,80937,81227,90401,80708,72356},
			{61109,42248,51652,42145,51509,51922,70540,71527,71818,80952,71257,70544},
			{51657,40437,52243,50337,52102,60115,71132,72118,80008,81540,71846,71134},
			{52248,41031,60438,50932,60254,60705,71719,80304,80555,82129,80036,71723},
			{60434,41613,61016,51508,60830,61243,72301,80852,81149,90327,80636,72322},
			{61031,42208,51610,42102,51426,51841,70500,71449,71742,80919,71227,70514},
			{51624,40402,52204,50256,52019,60033,71049,72036,72329,81505,71815,71105},
			{52222,40956,60354,50842,60204,60619,71641,80230,80525,82059,72359,71656},
			{60409,41548,60943,51633,60754,61206,72226,80817,81112,90254,80557,72258},
			{60957,42137,51536,42021,51341,51756,70412,70406,71702,80841,71149,70437},
			{51548,40326,52123,50158,51932,52346,70958,71954,72248,81431,71738,71034},
			{52138,40914,60311,50757,60121,60532,71548,80141,80441,82019,72329,71616},
			{60329,40507,60758,51348,60659,61122,72138,80732,81027,90208,80518,72158},
			{60917,42051,51445,41937,51257,51705,70324,71311,71609,80752,71106,70350},
			{51504,40238,52038,50128,51842,52238,70912,71856,72154,81346,71651,70940},
			{52052,40831,60232,50712,60028,60446,71457,80053,80351,81935,72243,71536},
			{60244,41423,60818,51256,60621,61032,72049,80642,80942,90126,80431,72126},
			{60836,41954,51358,41851,51157,51622,70245,71229,71527,80654,71023,70312},
			{51423,40156,51953,50028,51756,52158,70826,71819,72118,81256,71554,70855},
			{52012,40751,60147,50628,52343,60350,71415,72357,80256,81848,72157,71451},
			{60156,41341,60734,51218,60532,60945,71958,80554,80854,90028,80349,72041},
			{60752,41928,51314,41752,51121,51530,70142,71148,71451,80628,70941,70228},
			{51342,40109,51858,42352,51656,52118,70732,71728,72025,81216,71525,70820},
			{51935,40658,60059,50542,52257,60258,71325,72321,80218,81758,72119,71404},
			{60123,41254,60651,51134,60440,60850,71913,80458,80803,82348,80307,71957},
			{60709,41848,51241,41722,51034,51446,70053,71055,71354,80542,60855,70148},
			{51307,40034,51857,42258,51624,52031,70647,71644,71946,81131,71447,70736},
			{51850,40624,60021,50456,52204,60220,71235,72231,80130,81720,72032,71328},
			{60041,41213,60557,51046,60354,60804,71824,80419,80721,82308,80224,71918},
			{60630,41807,51156,41632,50947,51357,62358,71004,71307,80456,70814,70057},
			{51220,32352,51747,42224,51534,51946,70608,71552,71854,81044,71356,70654},
			{51815,40545,52327,50412,52124,60126,71148,72137,80047,81636,71951,71246},
			{52357,41132,60526,50956,60315,60720,71737,80326,80636,82219,80142,71836},
			{60548,41724,51112,41551,50854,51303,62324,70918,71221,80405,70725,70022},
			{51138,32307,51703,42138,51449,51856,70708,71502,71805,80957,71320,70616},
			{51727,40503,52245,50326,52039,60043,71057,72054,72352,81548,71904,71153},
			{52319,41052,60440,50918,60225,60625,71647,80241,80548,82140,80056,71753},
			{60507,41641,51059,41503,50816,51221,62236,70832,71136,80323,70648,62346},
			{51055,32227,51621,42054,51402,51807,70422,71420,71724,80917,71237,70534},
			{51645,40418,52204,50243,51951,52354,71009,72003,72312,81504,71824,71123},
			{52237,40957,60350,50832,60139,60543,71558,82352,80503,82052,80014,71706},
			{60425,41556,50947,41421,50724,51133,62147,70738,71051,80242,70605,62302},
			{51016,30015,51536,42004,51317,51721,70336,71332,71622,80833,71152,70449},
			{51558,40337,52123,50203,51905,52308,70923,71920,72221,81418,71743,71038},
			{52154,40927,60316,50748,60053,60457,71512,80058,80417,82009,72337,71629}
	};
	/**
	 * hourki holds hour-slot boundaries as hhmm; getHourganji counts those at or before the birth
	 * time, so 01:29 gives slot 0 and 01:30 gives slot 1. The 2400 entry keeps hourki[12] readable
	 * when the loop condition is tested at index 12. md holds month lengths, and every getTotalday
	 * call rewrites its February entry, so it is state shared across calls.
	 */
	int[]
	hourki={130, 330, 530, 730, 930, 1130, 1330, 1530, 1730, 1930, 2130, 2330, 2400},
	md={31, 31, 31, 30, 31, 30,31, 31, 30, 31, 30, 31};

	int s_hour, s_min;
	/**
	 * Indices 0-1 hold the year stem and branch, 2-3 the month, 4-5 the day and 6-7 the hour;
	 * stems are 0-9 into heavenlyStems, branches 0-11 into earthlyBranches.
	 */
	public int[] sajuPillars=new int[8];
	/**
	 * Either 0 or -1. getMonthganji sets it to -1 when the birth falls before that calendar
	 * month's table entry, and getDaeWoonSu shifts its table columns by it, so getMonthganji must
	 * run first.
	 */
	int mi=0;
	/**
	 * Rounded year count returned by getDaeWoonSu.
	 */
	public long daewoonStartSu=0;
	/**
	 * Both are filled by the switch at the end of getDaeWoonSu: sl_ji indexes heavenlyStems for
	 * getStr_salyung, and sl_ji_location is 0, 1 or 2 according to the elapsed-time band the birth
	 * fell in.
	 */
	public int sl_ji=0, sl_ji_location=0;

	/**
	 * The two Day fields hold raw packed table values; previousGelgi_name and nextGelgiMonth are
	 * 0-11 column indices that getStr_gelki uses to pick names.
	 */
	public int previousGelgiDay, previousGelgi_name, nextGelgiDay, nextGelgiMonth;
	/**
	 * Holds +1 or -1, or 0 when sex matches neither constant in getDaewoon.
	 */
	public int daewoonDirection;
	/**
	 * Eight stem/branch pairs: even slots hold stems and odd slots hold branches.
	 */
	public int[] daewoonPillars=new int[16];
	/**
	 * Both strings are built by getDaeWoonSu and combined in getStr_salyung.
	 */
	public String salRemainderText, daewoonAgeText;

	String[] heavenlyStems={"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
	/**
	 * Index 12 labels the slot getHourganji reaches from 23:30 on, although sajuPillars[7] stores
	 * that slot as 0.
	 */
	String[] earthlyBranches={"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥", "다음날子"};
	String[] twelveStages={"沐浴", "冠帶", "建祿", "帝旺", "  衰", "  病 ", "  死", "  墓", "  絶", "  胎", "  養", "長生"};
	String[] twelveSinSal={"劫殺", "災殺", "天殺", "地殺", "\uf98e殺", "月殺", "亡身", "將星", "攀鞍", "驛馬", "\uf9d1害", "華蓋"};

	/**
	 * The steps run in a fixed order: the day stem must exist before getHourganji, the year stem
	 * before getDaewoon, and getMonthganji's mi and month pair before getDaeWoonSu and
	 * getsajuDaewoon.
	 */
	public Person(int y, int m, int d, int s_hour, int s_min, int sex){

		// The year must have a row in yearTermTable, or the row lookup throws
		// ArrayIndexOutOfBoundsException.
		getYearganji(y, m, d, s_hour, s_min);

		// 월주 구하기
		getMonthganji(y, m, d, s_hour, s_min);
		// 일주 구하기
		getDayganji(y, m, d);
		// 시주 구하기
		getHourganji(s_hour, s_min);

		// 대운순,역 계산
		daewoonDirection=getDaewoon(sex);
		// 대운 수 구하기, 대운 나이
		daewoonStartSu=getDaeWoonSu(y, m, d, s_hour, s_min, daewoonDirection);

		// getsajuDaewoon fills and returns the same array this field already holds.
		daewoonPillars=getsajuDaewoon(daewoonDirection);
	}

	/**
	 * Follows the same sequence as the other constructor, taking the date from the s_year, s_month
	 * and s_day fields of solar.
	 */
	public Person(Solar2Lular solar, int s_hour, int s_min, int sex){

		getYearganji(solar.s_year, solar.s_month, solar.s_day, s_hour, s_min);

		// 월주 구하기
		getMonthganji(solar.s_year, solar.s_month, solar.s_day, s_hour, s_min);
		// 일주 구하기
		getDayganji(solar.s_year, solar.s_month, solar.s_day);
		// 시주 구하기
		getHourganji(s_hour, s_min);

		// 대운순,역 계산
		daewoonDirection=getDaewoon(sex);
		// 대운 수 구하기, 대운 나이
		daewoonStartSu=getDaeWoonSu(solar.s_year, solar.s_month, solar.s_day, s_hour, s_min, daewoonDirection);

		daewoonPillars=getsajuDaewoon(daewoonDirection);
	}

	/**
	 * element is a branch index, and the result depends on the day stem sajuPillars[4]; a day stem
	 * outside 0-9 would leave the empty string.
	 */
	public String getWonSung12(int element /*0-11*/){
		String result="";


		// Even day stems count forward from a start branch and odd ones count backward, and each
		// case lands its start branch on index 11: stem 0 at branch 11, stem 1 at 6, stems 2 and 4
		// at 2, and stems 3 and 5 at 9. Example: stem 1 with element 6 gives (12-6+5)%12 = 11.
		switch (sajuPillars[4]) {
		case 0:
			result=twelveStages[element];break;
		case 1:
			result=twelveStages[(12-element+5)%12];break;
		case 2:
			result=twelveStages[(element-3+12)%12];break;
		case 3:
			result=twelveStages[(12-element+8)%12];break;
		case 4:
			result=twelveStages[(element-3+12)%12];break;
		case 5:
			result=twelveStages[(12-element+8)%12];break;
		case 6:
			result=twelveStages[(element-6+12)%12];break;
		case 7:
			result=twelveStages[(12-element+11)%12];break;
		case 8:
			result=twelveStages[(element-9+12)%12];break;
		case 9:
			result=twelveStages[(12-element+2)%12];break;
		}

		return result;

	}


	/**
	 * Looks up a label by the year branch sajuPillars[1]. Branches sharing a remainder mod 4 use
	 * the same offset, and the element equal to that offset maps to index 0.
	 */
	public String getSinSal12(int element /*0-11*/){
		String result="";


		switch (sajuPillars[1]) {
		case 0: case 4:	case 8:
			// Example: year branch 0 with element 5 gives (5+12-5)%12 = 0.
			result=twelveSinSal[(element+12-5)%12];break;

		case 1:	case 5:	case 9:
			result=twelveSinSal[(element+12-2)%12];break;

		case 2:	case 6:	case 10:
			result=twelveSinSal[(element+12-11)%12];break;

		case 3:	case 7:	case 11:
			result=twelveSinSal[(element+12-8)%12];break;

		}

		return result;

	}

	/**
	 * type is the sajuPillars slot the element came from. Even slots pass a stem index, odd slots
	 * pass a branch index that ji converts to a stem index first, and slot 4, the day stem itself,
	 * gets a fixed label. Types outside 0-7 return an empty string.
	 */
	public String getSipSin10(int element, int type){
		String[] yangNames={"비견", "겁재", "식신", "상관", "편재", "정재", "편관", "정관", "편인", "정인"};
		String[] yumNames={"비견",	"상관",	"식신",	"정재",	"편재",	"정관",	"편관",	"정인", "편인",	"겁재"};
		// Maps each branch 0-11 to the stem index it is compared with.
		int[] ji={9, 5, 10, 1, 4, 2, 3, 5, 6, 7, 4, 8};

		// An even day stem picks yangNames and an odd one picks yumNames; the index is the stem
		// distance from the day stem, mod 10.
		String[] names=(sajuPillars[4]%2==0)?yangNames:yumNames;
		String result="";


		switch (type) {
		case 0:
			// Example: day stem 1 with element 2 gives (2+10-1)%10 = 1, so yumNames[1].
			result=names[(element+10-sajuPillars[4])%10];break;
		case 1:
			result=names[(ji[element]+10-sajuPillars[4])%10];break;
		case	2 :
			result=names[(element+10-sajuPillars[4])%10];break;
		case	3 :
			result=names[(ji[element]+10-sajuPillars[4])%10];break;
		case	5 :
			result=names[(ji[element]+10-sajuPillars[4])%10];break;
		case	6 :
			result=names[(element+10-sajuPillars[4])%10];break;
		case	7 :
			result=names[(ji[element]+10-sajuPillars[4])%10];break;
		case	4 :
			result="본원";
		}

		return result;
	}

	/**
	 * Returns 0 or -1 and fills sajuPillars[0] and [1].
	 */
	public int getYearganji(int s_year, int s_month, int s_day, int s_hour, int s_min){
		int yearAdjust=0;

		Log.i("에러1", "년절기 = "+(2000000+yearTermTable[s_year-1900][1]));
		// 입춘 전이면 무조건 연주는 전년도 간지를 따르게 됨.
		if (2000000+yearTermTable[s_year-1900][1]>1000000*s_month+10000*s_day+100*s_hour+s_min)  {
			yearAdjust=-1;
			Log.i("에러1", "-------년절기로못지남 prevyear---------");
		}else{
			Log.i("에러1", "-------년절기를 지남 currentyear---------");
		}

		// 연주 구하기
		sajuPillars[0]=(s_year+6+yearAdjust)%10;
		sajuPillars[1]=(s_year+8+yearAdjust)%12;

		return yearAdjust;
	}

	public int getMonthganji(int s_year, int s_month, int s_day, int s_hour, int s_min){
		int calMonth;

		// Only day, hour and minute are compared, since the column already fixes the month; a
		// one-digit table day keeps the packed value below any birth on day 10 or later.
		if (yearTermTable[s_year-1900][s_month-1]>10000*s_day+100*s_hour+s_min) mi=-1;

		// Counts months from January 1900 plus 12, then takes the stem by mod 10 and the branch by
		// mod 12. Example: 1900 Feb 10 after the entry gives 0+2+0+12 = 14, so stem 4 and branch
		// 2; a January birth before its entry gives 12, so stem 2 and branch 0.
		calMonth = (s_year-1900)*12+s_month+mi+12;
		sajuPillars[2]=calMonth%10;
		sajuPillars[3]=calMonth%12;

		return mi;
	}



	/**
	 * Example: 2000-01-01 has totalday 730120, giving stem (730120+4)%10 = 4 and branch
	 * (730120+2)%12 = 6.
	 */
	public int getDayganji(int s_year, int s_month, int s_day){
		int totalday=getTotalday(s_year, s_month, s_day);

		sajuPillars[4]=(totalday+4)%10;
		sajuPillars[5]=(totalday+2)%12;

		return totalday;
	}

	/**
	 * Returns the unreduced stem count; sajuPillars[6] holds the 0-9 index.
	 */
	public int getHourganji(int s_hour, int s_min){
		int i, hourGan=0;

		// From 23:30 on i stops at 12, the next day's 子: its stem follows on from 亥, and the
		// branch is stored as 子 (0).
		for(i=0;(hourki[i]<=100*s_hour+s_min)&&(i!=12) ;i++){
		}
		// 시주 구하기
		switch (sajuPillars[4]) {
		// Day stems five apart share a starting hour stem, and the start steps by 2: stems 0 and 5
		// start at 0, stems 1 and 6 at 2, and so on. Example: day stem 0 at 14:00 gives slot 7, so
		// stem 7 and branch 7; day stem 2 at 23:45 gives slot 12 and hourGan 16, so stem 6 and
		// branch 0.
		case 0:
		case 5:
			hourGan=i;break;
		case 1:
		case 6:
			hourGan=i+2;break;
		case 2:
		case 7:
			hourGan=i+4;break;
		case 3:
		case 8:
			hourGan=i+6;break;
		case 4:
		case 9:
			hourGan=i+8;break;

		}

		sajuPillars[6]=hourGan%10;
		sajuPillars[7]=i%12;

		return hourGan;
	}

	/**
	 * Sets and returns +1 for MAN with an even year stem or WOMAN with an odd one, -1 for the
	 * converse pairs, and 0 otherwise.
	 */
	public int getDaewoon(int sex){
		daewoonDirection=0;
		if ((sex==Constants.MAN&&(sajuPillars[0]%2==0))||(sex==Constants.WOMAN&&(sajuPillars[0]%2==1))) {
			daewoonDirection=+1; // 대운이 순기능으로 돌아감
		}else if ((sex==Constants.MAN&&(sajuPillars[0]%2==1))||(sex==Constants.WOMAN&&(sajuPillars[0]%2==0))) daewoonDirection=-1;           // 대운이 역기능 돌아감
		return daewoonDirection;
	}

	/**
	 * Returns the minute gap between birth and the chosen table entry, divided by 4320 and
	 * rounded; it also fills the term fields, both text fields and sl_ji/sl_ji_location. Only
	 * daewoon values 1 and -1 fill daydelta before it is parsed.
	 */
	public long getDaeWoonSu(int s_year, int s_month, int s_day, int s_hour, int s_min, int daewoon){
		int checkYear=s_year, checkMonth=s_month;

		long  birthdelta=getTotalmin(s_year, s_month, s_day, s_hour, s_min);
		long gelkidelta, delta, days=0, hours=0;
		String daydelta="";

		// The entry after the birth sits at column s_month+mi, and index 12 wraps to column 0 of
		// the next year's row. With mi 0 this is next month's entry; with mi -1 it is this
		// month's.
		nextGelgiDay=(s_month-1+1+mi==12)?yearTermTable[s_year-1900+1][0]:yearTermTable[s_year-1900][s_month-1+1+mi];
		// The entry before the birth sits one column earlier, and -1 wraps to column 11 of the
		// previous year's row.
		previousGelgiDay=(s_month-1+mi==-1)?yearTermTable[s_year-1900-1][11]:yearTermTable[s_year-1900][s_month-1+mi];
		// Both name indices equal the columns just used, reduced to 0-11.
		nextGelgiMonth=(s_month-1+1+mi)%12;
		previousGelgi_name=(s_month-1+mi+12)%12;

		if (daewoon==1){  // 순기능 - 가까운 미래의 절기를 셈.
			daydelta=String.valueOf(nextGelgiDay);
			// checkMonth is the calendar month of the chosen column (column+1), and the year moves
			// forward when the next entry is the next year's January.
			if ((s_month-1+1+mi)==12){
				checkYear=s_year+1;
				checkMonth=1;
			}else{
				checkMonth=s_month+1+mi;
			}
		}else if (daewoon==-1){  // 역기능 - 가까운 과거의 절기를 셈
			daydelta=String.valueOf(previousGelgiDay);
			if ((s_month-1+mi)==-1){
				checkYear=s_year-1;
				checkMonth=12;
			}else{
				checkMonth=s_month+mi;
			}
		}

		// The packed value is split as text into day (first character), hour (next two) and minute
		// (last two), so it must have five digits.
		gelkidelta=getTotalmin(checkYear, checkMonth, Integer.parseInt(daydelta.substring(0,1)),
				Integer.parseInt(daydelta.substring(1,3)), Integer.parseInt(daydelta.substring(3,5)));

		// 대운 구하기
		long dae_year=Math.abs(gelkidelta-birthdelta)/(360*12);
		long dae_month=Math.abs(gelkidelta-birthdelta)%(360*12)/360;
		long dae_day=(Math.abs(gelkidelta-birthdelta)%(360*12)%360)/12;
		daewoonAgeText=dae_year+"년"+dae_month+"개월"+dae_day+"일";
		// Rounds the same ratio, so 10000 minutes gives 2.31, which becomes 2.
		long roundedAge=Math.abs(Math.round((float)(gelkidelta-birthdelta)/(12*360)));
		Log.i("에러1", "여기 "+roundedAge);

		// 사령구하기
		checkYear=s_year;
		// This second lookup always uses the previous entry, whatever the direction.
		if ((s_month-1+mi)==-1){
			checkYear=s_year-1;
			checkMonth=12;
		}else{
			checkMonth=s_month+mi;
		}
		daydelta=String.valueOf(previousGelgiDay);
		gelkidelta=getTotalmin(checkYear, checkMonth, Integer.parseInt(daydelta.substring(0,1)),
				Integer.parseInt(daydelta.substring(1,3)), Integer.parseInt(daydelta.substring(3,5)));

		// Minutes since the previous entry; 15000 shows as 10 days and 10 hours.
		delta=birthdelta-gelkidelta;
		days=delta/1440;
		hours=(delta%1440)/60;
		salRemainderText="사령 "+days+"일 "+hours+"시지남 ";

		// Each month branch splits the elapsed minutes into two or three bands and picks the stem
		// index sl_ji and band 0, 1 or 2; the two-band cases jump from 0 to 2. Example: branch 2
		// with delta 15000 lies between 10200 and 20400, giving sl_ji 2 and band 1.
		switch (sajuPillars[3]) {
		case	0 : if(14460>delta){sl_ji=8;sl_ji_location=0;}
		else { sl_ji=9; sl_ji_location=2;}
		break;
		case	1 : if(13140>delta){sl_ji=9;sl_ji_location=0;}
		else if(17520>delta){sl_ji=7;sl_ji_location=1;}
		else if(17520<=delta){sl_ji=5;sl_ji_location=2;}
		break;
		case	2 : if(10200>delta){sl_ji=4;sl_ji_location=0;}
		else if(20400>delta){sl_ji=2;sl_ji_location=1;}
		else if(20400<=delta){sl_ji=0;sl_ji_location=2;}
		break;
		case	3 : if(14580>delta){sl_ji=0;sl_ji_location=0;}
		else if(14580<=delta) {sl_ji=1;sl_ji_location=2;}
		break;
		case	4: if(13140>delta){sl_ji=1;sl_ji_location=0;}
		else if(17520>delta){sl_ji=9;sl_ji_location=1;}
		else if(17520<=delta){sl_ji=4;sl_ji_location=2;}
		break;
		case	5 : if(10200>delta){sl_ji=4;sl_ji_location=0;}
		else if(20460>delta){sl_ji=6;sl_ji_location=1;}
		else if(20460<=delta){sl_ji=2;sl_ji_location=2;}
		break;
		case	6 : if(14400>delta){sl_ji=2;sl_ji_location=0;}
		else if(30300>delta){sl_ji=5;sl_ji_location=1;}
		else if(30300<=delta){sl_ji=3;sl_ji_location=2;}
		break;
		case	7 : if(13140>delta){sl_ji=3;sl_ji_location=0;}
		else if(17520>delta){sl_ji=1;sl_ji_location=1;}
		else if(17520<=delta){sl_ji=5;sl_ji_location=2;}
		break;
		case	11 : if(10200>delta){sl_ji=4;sl_ji_location=0;}
		else if(20340>delta){sl_ji=0;sl_ji_location=1;}
		else if(20340<=delta){sl_ji=8;sl_ji_location=2;}
		break;
		case	9: if(14580>delta){sl_ji=6;sl_ji_location=0;}
		else if(14580<=delta) {sl_ji=7;sl_ji_location=2;}
		break;
		case	10 : if(13140>delta){sl_ji=7;sl_ji_location=0;}
		else if(17520>delta){sl_ji=3;sl_ji_location=1;}
		else if(17520<=delta){sl_ji=4;sl_ji_location=2;}
		break;
		case	8: if(10200>delta){sl_ji=4;sl_ji_location=0;}
		else if(20400>delta){sl_ji=8;sl_ji_location=1;}
		else if(20400<=delta){sl_ji=6;sl_ji_location=2;}
		break;
		}

		return roundedAge;
	}

	/**
	 * Builds eight pairs, each one stem and one branch further from the month pair. Example: month
	 * pair (4,2) forward gives (5,3), (6,4) and so on; backward gives (3,1), (2,0) and so on. Any
	 * other direction leaves the array as it was.
	 */
	public int[] getsajuDaewoon(int daewoon){

		switch (daewoon) {
		case -1:
			for (int i=1; i<9; i++ ){
				// Adding 10 and 12 keeps the mod result non-negative when i exceeds the index.
				daewoonPillars[(i-1)*2]=(sajuPillars[2]-i+10)%10;
				daewoonPillars[(i-1)*2+1]=(sajuPillars[3]-i+12)%12;
			}
			break;
		case 1:
			for (int i=1; i<9; i++ ){
				daewoonPillars[(i-1)*2]=(sajuPillars[2]+i)%10;
				daewoonPillars[(i-1)*2+1]=(sajuPillars[3]+i)%12;
			}
			break;
		}
		return daewoonPillars;
	}

	/**
	 * Minutes on the same scale as getTotalday, so the difference between two calls is the elapsed
	 * minutes.
	 */
	public long getTotalmin(int yy, int mm, int dd, int hh, int minmin){
		int td1=getTotalday(yy, mm, dd);
		return td1*1440+hh*60+minmin;
	}

	/**
	 * Counts days with 0001-01-01 as day 1, using Gregorian leap rules for every year. It writes
	 * md[1] for y1 first, so the month loop adds the right February length.
	 */
	public int getTotalday(int y1,int m1,int d1){
		int i;
		int totalday;

		if(isLeapYear(y1)) md[1]=29;
		else md[1]=28;
		// Days in all earlier years: 365 each, plus leap days from the 4/100/400 rule.
		totalday=((y1-1)*365) + ((y1 - 1) / 4) - ((y1 - 1) / 100) + ((y1 - 1) / 400);
		for (i=0;i<m1-1;i++) totalday+=md[i];
		return totalday+d1;

	}

	public boolean isLeapYear(int year){
		// Example: 2000 is a leap year, but 1900 is not.
		return year%400==0||year%100!=0&&year%4==0;
	}

	/**
	 * Returns the field array itself, so changes made by the caller alter this object's pillars.
	 */
	public int[] getSajueight(){
		return sajuPillars;
	}

	public int getNextGelgi(){
		return nextGelgiDay;
	}

	public int getPreviousGelgi(){
		return previousGelgiDay;
	}

	public String getStr_yunyang(){
		return "";
	}

	/**
	 * Needs getDaeWoonSu to have set the term fields; each packed value is split into day, hour
	 * and minute text the same way getDaeWoonSu splits it.
	 */
	public String getStr_gelki(){
		String str_gelki;
		String str_previousGelgi, str_nextGelgi;
		String[] gelki_name={"小寒", "\uf9f7春", "驚蟄", "淸明", "\uf9f7夏", "芒種", "小暑","\uf9f7秋",  "白露", "寒露", "\uf9f7冬", "大雪"};

		str_previousGelgi=Integer.toString(previousGelgiDay);
		str_nextGelgi=Integer.toString(nextGelgiDay);
		str_gelki=String.format("%s %s일 %s시 %s분     %s %s일 %s시 %s분  ",
				gelki_name[previousGelgi_name], str_previousGelgi.substring(0,1),str_previousGelgi.substring(1,3),str_previousGelgi.substring(3,5),
				gelki_name[nextGelgiMonth], str_nextGelgi.substring(0,1),str_nextGelgi.substring(1,3),str_nextGelgi.substring(3,5));

		return str_gelki;
	}

	/**
	 * Reads sl_ji and both texts set in getDaeWoonSu.
	 */
	public String getStr_salyung(){

		String str_salyung=String.format("%s%s  대운수  %s ", heavenlyStems[sl_ji], salRemainderText, daewoonAgeText);

		return str_salyung;
	}

}
