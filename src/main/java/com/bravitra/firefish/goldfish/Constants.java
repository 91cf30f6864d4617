/*
 * Holds shared integer codes: MAN and WOMAN for sex, YANG, YUM and YUN for the calendar kind
 * chosen on the input screen, the JA-to-HAE and GAP-to-GAE index sets, and YEAR-to-SEC field
 * positions.
 */
package com.bravitra.firefish.goldfish;

public class Constants {
	
    public static final int MAN = 0;
    public static final int WOMAN = 1;
    
    static final int JA = 0;
    static final int CHOOK = 1;
    static final int IN = 2;
    static final int MO = 3;
    static final int JIN = 4;
    static final int SA = 5;
    static final int OO = 6;
    static final int MI = 7;
    static final int SEEN = 8;
    static final int YU = 9;
    static final int SUL = 10;
    static final int HAE = 11;
    
    /**
     * Gold_Fish maps its three calendar radio buttons to these values; YUR below has the same
     * value, 1, as YANG.
     */
    public static final int  YANG = 1;       
    public static final int  YUM = 2;
    public static final int  YUN = 3;
    static final int  YUR = 1;
    
    static final int  GAP = 0;
    static final int  BYOUNG = 2;
    static final int  JUNG = 3;
    static final int  MU = 4;
    static final int  GI = 5;
    static final int  KYUNG = 6;
    static final int  SIN = 7;
    static final int  IM = 8;
    static final int  GAE = 9;
	
	/**
	 * Field positions run from YEAR=0 to SEC=5 with no gaps, though they are declared out of
	 * order.
	 */
	public static final int MONTH = 1;
	public static final int DAY = 2;
	public static final int HOUR = 3;
	public static final int MIN = 4;
	public static final int YEAR = 0;
	public static final int SEC = 5;
	
	static int kkk = 0;
}
