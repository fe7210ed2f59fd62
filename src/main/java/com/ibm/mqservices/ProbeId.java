/*
 * Holds fifty public int constants, wmqProbeId_1 through wmqProbeId_50, whose values run from 1 to
 * 50 in order; the class has no methods or instance state, so callers read the ids statically.
 */
package com.ibm.mqservices;

/**
 * Used only through its static fields, for example ProbeId.wmqProbeId_12, which evaluates to 12.
 */
public class ProbeId
{
    private static final String sccsid = "@(#) lib/wmq/java/com/ibm/mqservices/ProbeId.java, remote, p500, p500-08-000923  99/10/12 17:42:13";

	private static final String copyright_notice =
		"Licensed Materials - Property of IBM " +
		"5765-B73, 84H20005639-B42, 84H20015765-B74, 84H20025765-B75, 84H20035639-B43, 84H2004" +
		"(c) Copyright IBM Corp. 1997     All Rights Reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Each value equals the number after the underscore, so the ids are dense from 1 to 50 with no
     * gaps or duplicates and can be compared or range-checked as plain ints.
     */
    public static final int wmqProbeId_1 = 1;
    public static final int wmqProbeId_2 = 2;
    public static final int wmqProbeId_3 = 3;
    public static final int wmqProbeId_4 = 4;
    public static final int wmqProbeId_5 = 5;
    public static final int wmqProbeId_6 = 6;
    public static final int wmqProbeId_7 = 7;
    public static final int wmqProbeId_8 = 8;
    public static final int wmqProbeId_9 = 9;
    public static final int wmqProbeId_10 = 10;

	/**
	 * Blank lines only split the constants into groups of ten for reading; the values simply
	 * continue at 11.
	 */
	public static final int wmqProbeId_11 = 11;
    public static final int wmqProbeId_12 = 12;
    public static final int wmqProbeId_13 = 13;
    public static final int wmqProbeId_14 = 14;
    public static final int wmqProbeId_15 = 15;
    public static final int wmqProbeId_16 = 16;
    public static final int wmqProbeId_17 = 17;
    public static final int wmqProbeId_18 = 18;
    public static final int wmqProbeId_19 = 19;
    public static final int wmqProbeId_20 = 20;

	public static final int wmqProbeId_21 = 21;
    public static final int wmqProbeId_22 = 22;
    public static final int wmqProbeId_23 = 23;
    public static final int wmqProbeId_24 = 24;
    public static final int wmqProbeId_25 = 25;
    public static final int wmqProbeId_26 = 26;
    public static final int wmqProbeId_27 = 27;
    public static final int wmqProbeId_28 = 28;
    public static final int wmqProbeId_29 = 29;
    public static final int wmqProbeId_30 = 30;

	public static final int wmqProbeId_31 = 31;
    public static final int wmqProbeId_32 = 32;
    public static final int wmqProbeId_33 = 33;
    public static final int wmqProbeId_34 = 34;
    public static final int wmqProbeId_35 = 35;
    public static final int wmqProbeId_36 = 36;
    public static final int wmqProbeId_37 = 37;
    public static final int wmqProbeId_38 = 38;
    public static final int wmqProbeId_39 = 39;
    public static final int wmqProbeId_40 = 40;

	/**
	 * This is the last group, so wmqProbeId_50 is the highest id and a new id added here would
	 * take 51.
	 */
	public static final int wmqProbeId_41 = 41;
    public static final int wmqProbeId_42 = 42;
    public static final int wmqProbeId_43 = 43;
    public static final int wmqProbeId_44 = 44;
    public static final int wmqProbeId_45 = 45;
    public static final int wmqProbeId_46 = 46;
    public static final int wmqProbeId_47 = 47;
    public static final int wmqProbeId_48 = 48;
    public static final int wmqProbeId_49 = 49;
    public static final int wmqProbeId_50 = 50;
}
