/*
 * Holds fixed calendar tables as interface constants, each built once by a static helper when the
 * interface is first initialized. md is a 12-slot array of day counts filled by buildMonthDays,
 * and kk is a 163-row table of small integers filled by buildLunarTable. dt is a 162-slot int
 * array that starts as all zeros, and nothing in this interface writes to it. Field initializers
 * run in declaration order, so md is built before kk, but neither builder reads the other's
 * result, so that order creates no dependency.
 */
package com.bravitra.firefish.goldfish;

/**
 * Fields declared in an interface are implicitly public, static and final, so md, dt and kk are
 * shared, reachable as IVar.md and so on, or unqualified inside any implementing class. Final
 * fixes only the array references, so the elements themselves stay assignable.
 */
public interface IVar {
    // 양력
    int[] md = buildMonthDays();

    /**
     * Static interface methods are implicitly public and callable as IVar.buildMonthDays(). Each
     * call allocates and returns a fresh array, distinct from the one already stored in md.
     */
    static int[] buildMonthDays() {
        // Java zero-fills a new int array, which is what leaves the unassigned slot at 0.
        // Following the note below, month m sits at days[m - 1]; for example, April is index 3,
        // holding 30.
        int[] days = new int[12];
        // index 1 (February) is left at 0
        days[0] = 31;
        days[2] = 31;
        days[3] = 30;
        days[4] = 31;
        days[5] = 30;
        days[6] = 31;
        // Indices 6 and 7 are both 31, so the values do not simply alternate. A pattern-based
        // shortcut would produce a wrong length here.
        days[7] = 31;
        days[8] = 30;
        days[9] = 31;
        days[10] = 30;
        days[11] = 31;
        // The initializer of md stores this array. Later callers get their own copies, which do
        // not affect md.
        return days;
    }

    // 음력
    int[] dt = new int[162];
    /**
     * kk depends on nothing declared before it. Its row count comes from the allocation inside
     * buildLunarTable, so kk.length is 163 and valid row indices are 0 to 162.
     */
    int[][] kk = buildLunarTable();

    /**
     * Fills the table with explicit index assignments rather than a nested literal, so each row's
     * position is written on its own line. A skipped index would stay null, and the failure would
     * appear only as a NullPointerException when that row is read.
     */
    static int[][] buildLunarTable() {
        // Only the outer dimension is sized, so each row is a separate array whose length comes
        // from its own literal. Nothing forces the rows to match in length; reading index 12 of a
        // row works only because the literals here carry 13 entries.
        int [][] table = new int[163][];
        // Row 0 has a 3 at index 7 and a nonzero 13th entry. Row 1, by contrast, holds only 1s and
        // 2s and ends in 0. Rows in this table follow one of these two shapes, so keep the
        // 13-entry length when editing either kind.
        table[0] = new int[] {1,2,1,2,1,2,2,3,2,2,1,2,1};
        table[1] = new int[] {1,2,1,2,1,2,1,2,2,1,2,2,0};
        table[2] = new int[] {1,1,2,1,1,2,1,2,2,2,1,2,0};
        // Row 3 carries its 3 at index 5 rather than index 7, so the position of such a value
        // varies from row to row and cannot be assumed.
        table[3] = new int[] {2,1,1,2,1,3,2,1,2,2,1,2,2};
        table[4] = new int[] {2,1,1,2,1,1,2,1,2,1,2,2,0};
        table[5] = new int[] {2,1,2,1,2,1,1,2,1,2,1,2,0};
        table[6] = new int[] {2,2,1,2,3,2,1,1,2,1,2,1,2};
        table[7] = new int[] {2,1,2,2,1,2,1,1,2,1,2,1,0};
        table[8] = new int[] {2,1,2,2,1,2,1,2,1,2,1,2,0};
        table[9] = new int[] {1,2,3,2,1,2,2,1,2,1,2,1,2};
        table[10] = new int[] {1,2,1,2,1,2,1,2,2,1,2,2,0};
        table[11] = new int[] {1,1,2,1,1,2,3,2,2,1,2,2,2};
        table[12] = new int[] {1,1,2,1,1,2,1,2,1,2,2,2,0};
        table[13] = new int[] {1,2,1,2,1,1,2,1,2,1,2,2,0};
        table[14] = new int[] {2,1,2,1,2,3,1,2,1,2,1,2,1};
        table[15] = new int[] {2,2,2,1,2,1,1,2,1,2,1,2,0};
        table[16] = new int[] {1,2,2,1,2,1,2,1,2,1,2,1,0};
        table[17] = new int[] {2,1,2,3,2,2,1,2,1,2,1,2,1};
        table[18] = new int[] {2,1,2,1,2,1,2,2,1,2,1,2,0};
        table[19] = new int[] {1,2,1,1,2,1,2,2,3,2,2,1,2};
        table[20] = new int[] {1,2,1,1,2,1,2,1,2,2,2,1,0};
        table[21] = new int[] {2,1,2,1,1,2,1,2,1,2,2,2,0};
        table[22] = new int[] {1,2,1,2,1,3,2,1,1,2,2,1,2};
        table[23] = new int[] {2,2,1,2,1,1,2,1,1,2,2,1,0};
        table[24] = new int[] {2,2,1,2,2,1,1,2,1,2,1,2,0};
        // Row 25 is the first row with a 4 in place of a 3. Every row here that contains a 4 also
        // has a nonzero 13th entry, matching the shape of the rows with a 3.
        table[25] = new int[] {1,2,2,1,4,1,2,1,2,1,2,1,2};
        table[26] = new int[] {1,2,1,2,1,2,2,1,2,1,2,1,0};
        table[27] = new int[] {2,1,1,2,2,1,2,1,2,2,1,2,0};
        table[28] = new int[] {1,2,3,1,2,1,2,1,2,2,2,1,2};
        table[29] = new int[] {1,2,1,1,2,1,2,1,2,2,2,1,0};
        table[30] = new int[] {2,1,2,1,1,2,3,1,2,2,1,2,2};
        table[31] = new int[] {2,1,2,1,1,2,1,1,2,2,1,2,0};
        table[32] = new int[] {2,2,1,2,1,1,2,1,1,2,1,2,0};
        table[33] = new int[] {2,2,1,2,2,3,1,2,1,2,1,1,2};
        table[34] = new int[] {2,1,2,2,1,2,1,2,1,2,1,2,0};
        table[35] = new int[] {1,2,1,2,1,2,2,1,2,1,2,1,0};
        table[36] = new int[] {2,1,3,2,1,2,2,1,2,2,1,2,1};
        table[37] = new int[] {2,1,1,2,1,2,1,2,2,2,1,2,0};
        table[38] = new int[] {1,2,1,1,2,1,2,3,2,2,1,2,2};
        table[39] = new int[] {1,2,1,1,2,1,1,2,2,1,2,2,0};
        table[40] = new int[] {2,1,2,1,1,2,1,1,2,1,2,2,0};
        table[41] = new int[] {2,1,2,2,1,3,2,1,1,2,1,2,2};
        table[42] = new int[] {1,2,2,1,2,1,2,1,2,1,1,2,0};
        table[43] = new int[] {2,1,2,1,2,2,1,2,1,2,1,1,0};
        table[44] = new int[] {2,1,2,2,3,2,1,2,2,1,2,1,2};
        table[45] = new int[] {1,1,2,1,2,1,2,2,1,2,2,1,0};
        table[46] = new int[] {2,1,1,2,1,2,1,2,2,1,2,2,0};
        table[47] = new int[] {1,2,3,1,2,1,1,2,2,1,2,2,2};
        table[48] = new int[] {1,2,1,1,2,1,1,2,1,2,2,2,0};
        table[49] = new int[] {1,2,2,1,1,2,3,1,2,1,2,2,1};
        table[50] = new int[] {2,2,2,1,1,2,1,1,2,1,2,1,0};
        table[51] = new int[] {2,2,2,1,2,1,2,1,1,2,1,2,0};
        // Row 52 places its 4 at index 5; other rows put it at indices 3, 4, 6 or 7, so no fixed
        // column holds it.
        table[52] = new int[] {1,2,2,1,2,4,1,2,1,2,1,1,2};
        table[53] = new int[] {1,2,1,2,2,1,2,2,1,2,1,2,0};
        table[54] = new int[] {1,1,2,1,2,1,2,2,1,2,2,1,0};
        table[55] = new int[] {2,1,1,4,1,2,1,2,1,2,2,2,1};
        table[56] = new int[] {2,1,1,2,1,1,2,1,2,2,2,1,0};
        table[57] = new int[] {2,2,1,1,2,1,1,4,1,2,2,1,2};
        table[58] = new int[] {2,2,1,1,2,1,1,2,1,2,1,2,0};
        table[59] = new int[] {2,2,1,2,1,2,1,1,2,1,2,1,0};
        table[60] = new int[] {2,2,1,2,2,1,4,1,1,2,1,2,1};
        table[61] = new int[] {2,1,2,2,1,2,2,1,2,1,1,2,0};
        table[62] = new int[] {1,2,1,2,1,2,2,1,2,2,1,2,0};
        table[63] = new int[] {1,1,2,1,4,1,2,1,2,2,1,2,2};
        table[64] = new int[] {1,1,2,1,1,2,1,2,2,2,1,2,0};
        table[65] = new int[] {2,1,1,2,1,1,2,1,2,2,1,2,0};
        table[66] = new int[] {2,2,3,1,2,1,1,2,1,2,1,2,2};
        table[67] = new int[] {2,1,2,1,2,1,1,2,1,2,1,2,0};
        table[68] = new int[] {2,2,1,2,1,2,1,3,2,1,2,1,2};
        table[69] = new int[] {2,1,2,2,1,2,1,1,2,1,2,1,0};
        table[70] = new int[] {2,1,2,2,1,2,1,2,1,2,1,2,0};
        table[71] = new int[] {1,2,1,2,1,4,2,1,2,1,2,1,2};
        table[72] = new int[] {1,2,1,1,2,2,1,2,2,1,2,2,0};
        table[73] = new int[] {1,1,2,1,1,2,1,2,2,1,2,2,0};
        table[74] = new int[] {2,1,1,4,1,1,2,1,2,1,2,2,2};
        table[75] = new int[] {1,2,1,2,1,1,2,1,2,1,2,2,0};
        table[76] = new int[] {2,1,2,1,2,1,1,2,3,2,1,2,2};
        table[77] = new int[] {1,2,2,1,2,1,1,2,1,2,1,2,0};
        table[78] = new int[] {1,2,2,1,2,1,2,1,2,1,2,1,0};
        table[79] = new int[] {2,1,2,1,2,2,3,2,1,2,1,2,1};
        table[80] = new int[] {2,1,2,1,2,1,2,2,1,2,1,2,0};
        table[81] = new int[] {1,2,1,1,2,1,2,2,1,2,2,1,0};
        table[82] = new int[] {2,1,2,1,3,2,1,2,1,2,2,2,1};
        table[83] = new int[] {2,1,2,1,1,2,1,2,1,2,2,2,0};
        table[84] = new int[] {1,2,1,2,1,1,2,1,1,2,2,2,0};
        table[85] = new int[] {1,2,2,3,2,1,1,2,1,1,2,2,1};
        table[86] = new int[] {2,2,1,2,2,1,1,2,1,2,1,2,0};
        table[87] = new int[] {1,2,2,1,2,1,2,3,2,1,2,1,2};
        table[88] = new int[] {1,2,1,2,1,2,2,1,2,1,2,1,0};
        table[89] = new int[] {2,1,1,2,2,1,2,1,2,2,1,2,0};
        table[90] = new int[] {1,2,1,1,2,3,2,1,2,2,2,1,2};
        table[91] = new int[] {1,2,1,1,2,1,2,1,2,2,2,1,0};
        table[92] = new int[] {2,1,2,1,1,2,1,1,2,2,2,1,0};
        table[93] = new int[] {2,2,1,2,3,1,2,1,1,2,2,1,2};
        table[94] = new int[] {2,2,1,2,1,1,2,1,1,2,1,2,0};
        table[95] = new int[] {2,2,1,2,1,2,1,2,3,2,1,1,2};
        table[96] = new int[] {2,1,2,2,1,2,1,2,1,2,1,1,0};
        table[97] = new int[] {2,2,1,2,1,2,2,1,2,1,2,1,0};
        table[98] = new int[] {2,1,1,2,1,2,4,1,2,2,1,2,1};
        table[99] = new int[] {2,1,1,2,1,2,1,2,2,1,2,2,0};
        table[100] = new int[] {1,2,1,1,2,1,1,2,2,1,2,2,0};
        table[101] = new int[] {2,1,2,1,3,2,1,1,2,2,1,2,2};
        table[102] = new int[] {2,1,2,1,1,2,1,1,2,1,2,2,0};
        table[103] = new int[] {2,1,2,2,1,1,2,1,1,2,3,2,2};
        table[104] = new int[] {1,2,2,1,2,1,2,1,1,2,1,2,0};
        table[105] = new int[] {1,2,2,1,2,2,1,2,1,2,1,1,0};
        table[106] = new int[] {2,1,2,2,1,2,3,2,2,1,2,1,2};
        table[107] = new int[] {1,1,2,1,2,1,2,2,1,2,2,1,0};
        table[108] = new int[] {2,1,1,2,1,2,1,2,2,1,2,2,0};
        table[109] = new int[] {1,2,1,1,2,3,1,2,1,2,2,2,2};
        table[110] = new int[] {1,2,1,1,2,1,1,2,1,2,2,2,0};
        table[111] = new int[] {1,2,2,1,1,2,1,1,2,1,2,2,0};
        table[112] = new int[] {1,2,2,3,2,1,2,1,1,2,1,2,1};
        table[113] = new int[] {2,2,2,1,2,1,2,1,1,2,1,2,0};
        table[114] = new int[] {1,2,2,1,2,2,1,2,3,2,1,1,2};
        table[115] = new int[] {1,2,1,2,2,1,2,1,2,2,1,2,0};
        table[116] = new int[] {1,1,2,1,2,1,2,2,1,2,2,1,0};
        table[117] = new int[] {2,1,1,2,1,3,2,2,1,2,2,2,1};
        table[118] = new int[] {2,1,1,2,1,1,2,1,2,2,2,1,0};
        table[119] = new int[] {2,2,1,1,2,1,1,2,1,2,2,1,0};
        table[120] = new int[] {2,2,2,1,3,2,1,1,2,1,2,1,2};
        table[121] = new int[] {2,2,1,2,1,2,1,1,2,1,2,1,0};
        table[122] = new int[] {2,2,1,2,2,1,2,1,1,2,1,2,0};
        table[123] = new int[] {1,2,3,2,2,1,2,1,2,2,1,1,2};
        table[124] = new int[] {1,2,1,2,1,2,2,1,2,2,1,2,0};
        table[125] = new int[] {1,1,2,1,2,1,2,3,2,2,1,2,2};
        table[126] = new int[] {1,1,2,1,1,2,1,2,2,2,1,2,0};
        table[127] = new int[] {2,1,1,2,1,1,2,1,2,2,1,2,0};
        table[128] = new int[] {2,2,1,1,2,3,1,2,1,2,1,2,2};
        table[129] = new int[] {2,1,2,1,2,1,1,2,1,2,1,2,0};
        table[130] = new int[] {2,1,2,2,1,2,1,1,2,1,2,1,0};
        table[131] = new int[] {2,1,2,4,2,1,2,1,1,2,1,2,1};
        table[132] = new int[] {2,1,2,2,1,2,1,2,1,2,1,2,0};
        table[133] = new int[] {1,2,1,2,1,2,1,2,2,3,2,1,2};
        table[134] = new int[] {1,2,1,1,2,1,2,2,2,1,2,2,0};
        table[135] = new int[] {1,1,2,1,1,2,1,2,2,1,2,2,0};
        table[136] = new int[] {2,1,1,2,1,3,2,1,2,1,2,2,2};
        table[137] = new int[] {1,2,1,2,1,1,2,1,2,1,2,2,0};
        table[138] = new int[] {2,1,2,1,2,1,1,2,1,2,1,2,0};
        table[139] = new int[] {2,1,2,2,3,2,1,1,2,1,2,1,2};
        table[140] = new int[] {1,2,2,1,2,1,2,1,2,1,2,1,0};
        table[141] = new int[] {2,1,2,1,2,2,1,2,1,2,1,2,0};
        table[142] = new int[] {1,2,3,2,1,2,1,2,2,1,2,1,2};
        table[143] = new int[] {1,2,1,1,2,1,2,2,1,2,2,1,0};
        table[144] = new int[] {2,1,2,1,1,2,3,2,1,2,2,2,1};
        table[145] = new int[] {2,1,2,1,1,2,1,2,1,2,2,2,0};
        table[146] = new int[] {1,2,1,2,1,1,2,1,1,2,2,2,0};
        table[147] = new int[] {1,2,2,1,2,3,1,2,1,1,2,2,1};
        table[148] = new int[] {2,2,1,2,2,1,1,2,1,1,2,2,0};
        table[149] = new int[] {1,2,1,2,2,1,2,1,2,1,2,1,0};
        table[150] = new int[] {2,1,2,3,2,1,2,2,1,2,1,2,1};
        table[151] = new int[] {2,1,1,2,1,2,2,1,2,2,1,2,0};
        table[152] = new int[] {1,2,1,1,2,1,2,3,2,2,2,1,2};
        table[153] = new int[] {1,2,1,1,2,1,2,1,2,2,2,1,0};
        table[154] = new int[] {2,1,2,1,1,2,1,1,2,2,1,2,0};
        // Row 155 is the last row containing a 4; after it, only rows 158 and 161 carry a 3.
        table[155] = new int[] {2,2,1,2,1,1,4,1,1,2,1,2,2};
        table[156] = new int[] {2,2,1,2,1,1,2,1,1,2,1,2,0};
        table[157] = new int[] {2,2,1,2,1,2,1,2,1,1,2,1,0};
        table[158] = new int[] {2,2,1,2,2,3,2,1,2,1,2,1,1};
        table[159] = new int[] {2,1,2,2,1,2,2,1,2,1,2,1,0};
        table[160] = new int[] {2,1,1,2,1,2,2,1,2,2,1,2,0};
        // Row 161 has the same shape as rows 0 and 3: a 3 at index 2 and a nonzero final entry.
        // The assignment below fills index 162, the last slot the outer array allows.
        table[161] = new int[] {1,2,3,1,2,1,2,1,2,2,2,1,2};
        // Adding a row past this one also means raising the size at the top of this method.
        // Otherwise the assignment throws ArrayIndexOutOfBoundsException while the interface initializes.
        table[162] = new int[] {1,2,1,1,2,1,1,2,2,1,2,2,0};
        // Returns the fully populated table for the field initializer to store in kk. Any other
        // call builds an independent set of all 163 rows, so changes to that result never reach
        // kk.
        return table;
    }
}
