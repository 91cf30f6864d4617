/*
 * Repeats the JA-to-HAE, YANG-to-YUR and GAP-to-GAE codes of Constants with identical values, as
 * interface constants that implementing classes can use unqualified.
 */
package com.bravitra.firefish.goldfish;

public interface ISajuMember {
	int JA = 0;
	int CHOOK = 1;
	int IN = 2;
	int MO = 3;
	int JIN = 4;
	int SA = 5;
	int OO = 6;
	int MI = 7;
	int SEEN = 8;
	int YU = 9;
	int SUL = 10;
	int HAE = 11;
	
	
	int  YANG = 1;       
	int  YUM = 2;
	int  YUN = 3;
	int  YUR = 1;
	
	int  GAP = 0;
	int  BYOUNG = 2;
	int  JUNG = 3;
	int  MU = 4;
	int  GI = 5;
	int  KYUNG = 6;
	int  SIN = 7;
	int  IM = 8;
	int  GAE = 9;
}
