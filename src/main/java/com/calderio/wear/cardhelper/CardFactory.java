/*
 * Maps an integer card type to a Card, creating each kind lazily and caching it in a field.
 * Repeated calls with the same type return the same instance, which is then shared by every row of
 * that type. An unknown type returns null. The cache belongs to each factory instance, so two
 * factories never share cards.
 */
package com.calderio.wear.cardhelper;

import android.content.Context;

public class CardFactory {

    Context context;
    Card cardGoogleStyle, cardLongPreview, cardShortPreview, cardDoYouLike, cardShowUsSomeLove, cardWearInfo;

    /**
     * These codes are public static non-final ints, and getCard compares against their current
     * values. Reassigning one therefore changes the mapping. The six codes are 0 to 5, each
     * distinct.
     */
    public static int CARD_TYPE_FULL_SIZE = 1;
    public static int CARD_TYPE_SHORT_SIZE = 0;
    public static int CARD_TYPE_GOOGLE_STYLE = 2;
    public static int CARD_TYPE_DO_YOU_LIKE = 4;
    public static int CARD_TYPE_SHOW_US_SOME_LOVE = 5;
    public static int CARD_TYPE_WEAR_INFO = 3;

    public CardFactory(Context context) {
        this.context = context;
    }

    /**
     * For example, two calls to getCard(4) return the same CardDoYouLike, and getCard(6) returns
     * null.
     */
    public Card getCard(int type) {
        Card card = null;
        if (type == CARD_TYPE_FULL_SIZE) {
            if (cardLongPreview == null) {
                cardLongPreview = new CardLongPreview(context);
            }
            card = cardLongPreview;
        } else if (type == CARD_TYPE_SHORT_SIZE) {
            if (cardShortPreview == null) {
                cardShortPreview = new CardShortPreview(context);
            }
            card = cardShortPreview;
        } else if (type == CARD_TYPE_GOOGLE_STYLE) {
            if (cardGoogleStyle == null) {
                cardGoogleStyle = new CardGoogleStyle(context);
            }
            card = cardGoogleStyle;
        } else if (type == CARD_TYPE_DO_YOU_LIKE) {
            if (cardDoYouLike == null) {
                cardDoYouLike = new CardDoYouLike(context);
            }
            card = cardDoYouLike;
        } else if (type == CARD_TYPE_SHOW_US_SOME_LOVE) {
            if (cardShowUsSomeLove == null) {
                cardShowUsSomeLove = new CardShowUsSomeLove(context);
            }
            card = cardShowUsSomeLove;
        } else if (type == CARD_TYPE_WEAR_INFO) {
            if (cardWearInfo == null) {
                cardWearInfo = new CardWearInfo(context);
            }
            card = cardWearInfo;
        }
        return card;
    }
}
