/*
 * Holds the app-browsing filter state: a category, a GENERAL value, a sort order, a free-text
 * query and a filter type. It also turns the chosen category into the label stored in one of two
 * static label arrays. A new instance starts in GENERAL mode with every other setting reset.
 * resetSettings restores category, GENERAL, sort and query, but it leaves the filter type alone.
 * getSelectedCategory depends on the CATEGORIES declaration order lining up with the two arrays,
 * so the enum and the arrays must be edited together.
 */
package com.calderio.wear.data;

public class Filters {


    /**
     * App category labels. Index i matches the CATEGORIES constant with ordinal i for 1 to 23, so
     * BOOKS_REFERENCE (1) reads "Books & Reference" and WEATHER (23) reads "Weather".
     * getSelectedCategory never reads index 0; it returns ALL_APPS instead.
     */
    private static String[] categoriesArray =
            {"All",
                    "Books & Reference",
                    "Business",
                    "Comics",
                    "Communication",
                    "Education",
                    "Entertainment",
                    "Finance",
                    "Health & Fitness",
                    "Lifestyle",
                    "Media & Video",
                    "Medical",
                    "Music & Audio",
                    "News & Magazines",
                    "Personalization",
                    "Photography",
                    "Productivity",
                    "Shopping",
                    "Social",
                    "Sports",
                    "Tools",
                    "Transportation",
                    "Travel & Local",
                    "Weather"
            };

    /**
     * Game category labels. Index k matches the CATEGORIES constant with ordinal 24 + k, so ACTION
     * (ordinal 25) reads index 1 and WORD (ordinal 42) reads index 18. getSelectedCategory does
     * not use index 0.
     */
    private static String[] gameCategories =
            {
                    "All Games",
                    "Action",
                    "Adventure",
                    "Arcade",
                    "Board",
                    "Card",
                    "Casino",
                    "Casual",
                    "Educational",
                    "Family",
                    "Music",
                    "Puzzle",
                    "Racing",
                    "Role Playing",
                    "Simulation",
                    "Sport games",
                    "Strategy",
                    "Trivia",
                    "Word"};


    /**
     * getSelectedCategory returns these two constants for ALL_CATEGORIES and ALL_GAMES instead of
     * the arrays' first entries. Their spellings ("All_apps", "All_Games") differ from the listed
     * labels "All" and "All Games".
     */
    public static final String ALL_APPS = "All_apps";
    public static final String ALL_GAMES = "All_Games";
    /**
     * Same text as gameCategories[15]. getSelectedCategory returns this constant for GAME_SPORT
     * instead of indexing the array, so the two must stay equal.
     */
    public static final String GAME_SPORTS = "Sport games";

    public enum FILTER_TYPE {
        GENERAL, WATCHFACES
    };

    private FILTER_TYPE mFilterType = FILTER_TYPE.GENERAL;

    /**
     * The filter type is set first, then resetSettings fills the other four settings. Right after
     * construction, only getQuery returns null.
     */
    public Filters(){
        mFilterType = FILTER_TYPE.GENERAL;
        resetSettings();
    }

    /**
     * Not touched by resetSettings, so a value set here survives a reset.
     */
    public void setFilterType(FILTER_TYPE _filter){
        this.mFilterType = _filter;
    }

    public FILTER_TYPE getFilterType(){
        return mFilterType;
    }


    /**
     * Returns the shared static array itself, not a copy. Writing into it changes what
     * getSelectedCategory returns for every instance.
     */
    public static String[] getCategoriesArray(){
        return categoriesArray;
    }

    public static String[] getGamesCategoriesArray(){
        return gameCategories;
    }


    public String getQuery() {
        return mQuery;
    }

    public void setQuery(String mQuery) {
        this.mQuery = mQuery;
    }


    /**
     * Leaves mFilterType as it is, so a WATCHFACES filter stays WATCHFACES after a reset. The
     * query goes back to null, not to an empty string.
     */
    public void resetSettings(){
        this.mGENERAL= GENERAL.ALL;
        this.mCategories = CATEGORIES.ALL_CATEGORIES;
        this.mSortby = SORTBY.RECENTLY_ADDED;
        this.mQuery = null;
    }

    public SORTBY getSortby() {
        return mSortby;
    }


    public void setSortby(SORTBY mSortby) {
        this.mSortby = mSortby;
    }

    public GENERAL getGENERAL() {
        return mGENERAL;
    }

    public void setGENERAL(GENERAL mGENERAL) {
        this.mGENERAL = mGENERAL;
    }

    public CATEGORIES getCategory() {
        return mCategories;
    }

    /**
     * App categories read categoriesArray and game categories read gameCategories, at the indices
     * described on the arrays. ALL_CATEGORIES, ALL_GAMES and GAME_SPORT return constants instead.
     * For example, FINANCE (ordinal 7) gives categoriesArray[7], "Finance", and TRIVIA (ordinal
     * 41) gives gameCategories[17], "Trivia". A null category, possible after setCategory(null),
     * makes the switch throw NullPointerException.
     */
    public String getSelectedCategory(){
        // Every CATEGORIES constant has a case, so this empty string is returned only for a
        // constant added without one.
        String selection = "";
        switch (mCategories) {
            case ALL_CATEGORIES:
                selection = ALL_APPS;
                break;
            case BOOKS_REFERENCE:
                selection = categoriesArray[1];
                break;
            case BUSINESS:
                selection = categoriesArray[2];
                break;
            case COMICS:
                selection = categoriesArray[3];
                break;
            case COMMUNICATION:
                selection = categoriesArray[4];
                break;
            case EDUCATION:
                selection = categoriesArray[5];
                break;
            case ENTERTAINMENT:
                selection = categoriesArray[6];
                break;
            case FINANCE:
                selection = categoriesArray[7];
                break;
            case HEALTH_FITNES:
                selection = categoriesArray[8];
                break;
            case LIFESTYLE:
                selection = categoriesArray[9];
                break;
            case MEDIA_VIDEO:
                selection = categoriesArray[10];
                break;
            case MEDICAL:
                selection = categoriesArray[11];
                break;
            case MUSIC_AUDIO:
                selection = categoriesArray[12];
                break;
            case NEWS_MAGAZINES:
                selection = categoriesArray[13];
                break;
            case PERSONALIZATION:
                selection = categoriesArray[14];
                break;
            case PHOTOGRAPHY:
                selection = categoriesArray[15];
                break;
            case PRODUCTIVITY:
                selection = categoriesArray[16];
                break;
            case SHOPPING:
                selection = categoriesArray[17];
                break;
            case SOCIAL:
                selection = categoriesArray[18];
                break;
            case SPORTS:
                selection = categoriesArray[19];
                break;
            case TOOLS:
                selection = categoriesArray[20];
                break;
            case TRANSPORTATION:
                selection = categoriesArray[21];
                break;
            case TRAVEL_LOCAL:
                selection = categoriesArray[22];
                break;
            case WEATHER:
                selection = categoriesArray[23];
                break;
            case ALL_GAMES:
                selection = ALL_GAMES;
                break;
            case ACTION:
                selection = gameCategories[1];
                break;
            case ADVENTURE:
                selection = gameCategories[2];
                break;
            case ARCADE:
                selection = gameCategories[3];
                break;
            case BOARD:
                selection = gameCategories[4];
                break;
            case CARD:
                selection = gameCategories[5];
                break;
            case CASINO:
                selection = gameCategories[6];
                break;
            case CASUAL:
                selection = gameCategories[7];
                break;
            case EDUCATIONAL:
                selection = gameCategories[8];
                break;
            case FAMILY:
                selection = gameCategories[9];
                break;
            case MUSIC:
                selection = gameCategories[10];
                break;
            case PUZZLE:
                selection = gameCategories[11];
                break;
            case RACING:
                selection = gameCategories[12];
                break;
            case ROLE_PLAYING:
                selection = gameCategories[13];
                break;
            case SIMULATION:
                selection = gameCategories[14];
                break;
            case GAME_SPORT:
                selection = GAME_SPORTS;
                break;
            case STRATEGY:
                selection = gameCategories[16];
                break;
            case TRIVIA:
                selection = gameCategories[17];
                break;
            case WORD:
                selection = gameCategories[18];
                break;
        }

        return selection;

    }

    public void setCategory(CATEGORIES category) {
        this.mCategories = category;
    }

    /**
     * Package-private state that other classes in this package can read or write without the
     * setters. The constructor, through resetSettings, assigns all four.
     */
    CATEGORIES mCategories;
    GENERAL mGENERAL;
    SORTBY mSortby;
    String mQuery;


    /**
     * Sort order held in mSortby; resetSettings restores RECENTLY_ADDED.
     */
    public enum SORTBY{
        RECENTLY_ADDED, BEST_RATED_FIRST, RECENTLY_UPDATED, LOWER_PRICE_FIRST,HIGHER_PRICE_FIRST;
    }

    public enum GENERAL {
        ALL, FREE, PAID, RECENTLY_ADDED_APPS;
    }

    /**
     * Declaration order matters. The first 24 constants (ALL_CATEGORIES to WEATHER) line up with
     * categoriesArray, and the remaining 19 (ALL_GAMES to WORD) line up with gameCategories
     * shifted by 24.
     */
    public enum CATEGORIES {
        ALL_CATEGORIES,
        BOOKS_REFERENCE,
        BUSINESS,
        COMICS,
        COMMUNICATION,
        EDUCATION,
        ENTERTAINMENT,
        FINANCE,
        HEALTH_FITNES,
        LIFESTYLE,
        MEDIA_VIDEO,
        MEDICAL,
        MUSIC_AUDIO,
        NEWS_MAGAZINES,
        PERSONALIZATION,
        PHOTOGRAPHY,
        PRODUCTIVITY,
        SHOPPING,
        SOCIAL,
        SPORTS,
        TOOLS,
        TRANSPORTATION,
        TRAVEL_LOCAL,
        WEATHER,
        ALL_GAMES,
        ACTION,
        ADVENTURE,
        ARCADE,
        BOARD,
        CARD,
        CASINO,
        CASUAL,
        EDUCATIONAL,
        FAMILY,
        MUSIC,
        PUZZLE,
        RACING,
        ROLE_PLAYING,
        SIMULATION,
        GAME_SPORT,
        STRATEGY,
        TRIVIA,
        WORD;
    }


}
