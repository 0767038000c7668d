/*
 * Converts between the integer ids and the string names of three card types, in both directions.
 */
package com.calderio.wear.cardhelper;

public class CardTypeConverter {

    /**
     * These are public and not final, so reassigning one changes both conversions below.
     */
    public static int CARD_TYPE_DO_YOU_LIKE = 4;
    public static int CARD_TYPE_SHOW_US_SOME_LOVE = 5;
    public static int CARD_TYPE_WEAR_INFO = 3;

    /**
     * Maps the three offline card types to their names. Any other value returns null.
     */
    public static String getStringType(int type)
    {
        if(type == CARD_TYPE_DO_YOU_LIKE)
           return "do_you_like";
        else if(type == CARD_TYPE_SHOW_US_SOME_LOVE)
            return "show_us_some_love";
        else if(type == CARD_TYPE_WEAR_INFO)
            return "wear_info";

        return null;
    }

    /**
     * Matching is exact and case-sensitive; an unknown name returns -1, and a null name throws
     * NullPointerException from compareTo.
     */
    public static int getType(String type)
    {
        if(type.compareTo("do_you_like") == 0)
            return CARD_TYPE_DO_YOU_LIKE;
        else if(type.compareTo("show_us_some_love") == 0)
            return CARD_TYPE_SHOW_US_SOME_LOVE;
        else if(type.compareTo("wear_info") == 0)
            return CARD_TYPE_WEAR_INFO;
        else return -1;
    }
}
