/*
 * Uses the same type codes and lazy caching as CardFactory, but returns the More variants for the
 * full, short, Google-style and wear-info types. The do-you-like and show-us-some-love types use
 * the same classes as CardFactory, though this factory caches its own instances. The same code
 * number can therefore yield a different class depending on which factory is asked. An unknown
 * type returns null.
 */
package com.calderio.wear.cardhelper;

import android.content.Context;

public class CardFactoryMore {

    Context context;
    Card cardGoogleStyleMore, cardLongPreviewMore, cardShortPreviewMore, cardDoYouLike, cardShowUsSomeLove, cardWearInfoMore;

    /**
     * These values match CardFactory's codes, so a stored type number means the same kind of card
     * in either factory. They are also non-final, so reassigning one changes the mapping.
     */
    public static int CARD_TYPE_FULL_SIZE = 1;
    public static int CARD_TYPE_SHORT_SIZE = 0;
    public static int CARD_TYPE_GOOGLE_STYLE = 2;
    public static int CARD_TYPE_DO_YOU_LIKE = 4;
    public static int CARD_TYPE_SHOW_US_SOME_LOVE = 5;
    public static int CARD_TYPE_WEAR_INFO = 3;

    public CardFactoryMore(Context context) {
        this.context = context;
    }

    /**
     * Each branch creates its card once per factory and returns that cached instance afterwards;
     * for example, getCard(3) always yields the same CardWearInfoMore.
     */
    public Card getCard(int type) {
        Card card = null;
        if (type == CARD_TYPE_FULL_SIZE) {
            if (cardLongPreviewMore == null) {
                cardLongPreviewMore = new CardLongPreviewMore(context);
            }
            card = cardLongPreviewMore;
        } else if (type == CARD_TYPE_SHORT_SIZE) {
            if (cardShortPreviewMore == null) {
                cardShortPreviewMore = new CardShortPreviewMore(context);
            }
            card = cardShortPreviewMore;
        } else if (type == CARD_TYPE_GOOGLE_STYLE) {
            if (cardGoogleStyleMore == null) {
                cardGoogleStyleMore = new CardGoogleStyleMore(context);
            }
            card = cardGoogleStyleMore;
        } else if (type == CARD_TYPE_DO_YOU_LIKE) {
            // This card is not a More variant, so these rows behave exactly as they do under
            // CardFactory.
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
            if (cardWearInfoMore == null) {
                cardWearInfoMore = new CardWearInfoMore(context);
            }
            card = cardWearInfoMore;
        }
        return card;
    }
}
