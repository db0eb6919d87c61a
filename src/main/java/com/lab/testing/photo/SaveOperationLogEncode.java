/*
 * Defines string codes, one per tracked button, which callers pass to
 * SaveOperationLogUtils.addOperationLogData to be stored as the BtnCode of an operation-log row.
 * The constants carry no logic and are grouped by their two-letter prefix. Each value is the
 * lowercase prefix followed by the three-digit number from its name.
 */
package com.lab.testing.photo;

/**
 * Only holds constants, so nothing here is ever instantiated or mutated; a new code is added as
 * another final String in the matching prefix group.
 */
public class SaveOperationLogEncode {

    public static final String ENCODE_CG_001 = "cg001";
    public static final String ENCODE_CG_002 = "cg002";
    public static final String ENCODE_CG_003 = "cg003";
    public static final String ENCODE_CG_004 = "cg004";
    /**
     * These four have no public modifier, so only classes in com.lab.testing.photo can refer to
     * them by name; the others are visible everywhere.
     */
    static final String ENCODE_CG_006 = "cg006";
    static final String ENCODE_CG_007 = "cg007";
    static final String ENCODE_CG_008 = "cg008";
    static final String ENCODE_CG_009 = "cg009";
    public static final String ENCODE_CG_010 = "cg010";

    /**
     * Declared after cg010 but part of the same cg series, which runs from cg001 to cg020 with no
     * gaps; declaration order has no effect on the values.
     */
    public static final String ENCODE_CG_005 = "cg005";
    public static final String ENCODE_CG_011 = "cg011";
    public static final String ENCODE_CG_012 = "cg012";
    public static final String ENCODE_CG_013 = "cg013";
    public static final String ENCODE_CG_014 = "cg014";
    public static final String ENCODE_CG_015 = "cg015";
    public static final String ENCODE_CG_016 = "cg016";
    public static final String ENCODE_CG_017 = "cg017";
    public static final String ENCODE_CG_018 = "cg018";
    public static final String ENCODE_CG_019 = "cg019";
    public static final String ENCODE_CG_020 = "cg020";

    /**
     * The my series covers my001 to my026; my018 to my020 are declared last, after my026, but each
     * value still matches its name.
     */
    public static final String ENCODE_MY_001 = "my001";
    public static final String ENCODE_MY_002 = "my002";
    public static final String ENCODE_MY_003 = "my003";
    public static final String ENCODE_MY_004 = "my004";
    public static final String ENCODE_MY_005 = "my005";
    public static final String ENCODE_MY_006 = "my006";
    public static final String ENCODE_MY_007 = "my007";
    public static final String ENCODE_MY_008 = "my008";
    public static final String ENCODE_MY_009 = "my009";
    public static final String ENCODE_MY_010 = "my010";
    public static final String ENCODE_MY_011 = "my011";
    public static final String ENCODE_MY_012 = "my012";
    public static final String ENCODE_MY_013 = "my013";
    public static final String ENCODE_MY_014 = "my014";
    public static final String ENCODE_MY_015 = "my015";
    public static final String ENCODE_MY_016 = "my016";
    public static final String ENCODE_MY_017 = "my017";
    public static final String ENCODE_MY_021 = "my021";
    public static final String ENCODE_MY_022 = "my022";
    public static final String ENCODE_MY_023 = "my023";
    public static final String ENCODE_MY_024 = "my024";
    public static final String ENCODE_MY_025 = "my025";
    public static final String ENCODE_MY_026 = "my026";
    public static final String ENCODE_MY_018 = "my018";
    public static final String ENCODE_MY_019 = "my019";
    public static final String ENCODE_MY_020 = "my020";


    /**
     * The fp series runs from fp001 to fp018 in order.
     */
    public static final String ENCODE_FP_001 = "fp001";
    public static final String ENCODE_FP_002 = "fp002";
    public static final String ENCODE_FP_003 = "fp003";
    public static final String ENCODE_FP_004 = "fp004";
    public static final String ENCODE_FP_005 = "fp005";
    public static final String ENCODE_FP_006 = "fp006";
    public static final String ENCODE_FP_007 = "fp007";
    public static final String ENCODE_FP_008 = "fp008";
    public static final String ENCODE_FP_009 = "fp009";
    public static final String ENCODE_FP_010 = "fp010";
    public static final String ENCODE_FP_011 = "fp011";
    public static final String ENCODE_FP_012 = "fp012";
    public static final String ENCODE_FP_013 = "fp013";
    public static final String ENCODE_FP_014 = "fp014";
    public static final String ENCODE_FP_015 = "fp015";
    public static final String ENCODE_FP_016 = "fp016";
    public static final String ENCODE_FP_017 = "fp017";
    public static final String ENCODE_FP_018 = "fp018";


    /**
     * The hw series runs from hw001 to hw012 in order.
     */
    public static final String ENCODE_HW_001 = "hw001";
    public static final String ENCODE_HW_002 = "hw002";
    public static final String ENCODE_HW_003 = "hw003";
    public static final String ENCODE_HW_004 = "hw004";
    public static final String ENCODE_HW_005 = "hw005";
    public static final String ENCODE_HW_006 = "hw006";
    public static final String ENCODE_HW_007 = "hw007";
    public static final String ENCODE_HW_008 = "hw008";
    public static final String ENCODE_HW_009 = "hw009";
    public static final String ENCODE_HW_010 = "hw010";
    public static final String ENCODE_HW_011 = "hw011";
    public static final String ENCODE_HW_012 = "hw012";

}
