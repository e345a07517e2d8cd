/*
 * Maps each constant to fixed RGB float values: the colour constants each give one colour triple
 * through getColour, and the THEME_ constants give a palette through getTheme. Both methods switch
 * on the constant and return arrays held in static fields. THEME_COLOR_MODE is the only case that
 * computes new values on each call, by scaling stored shades. Channels are floats from 0 to 1.
 */
package com.zaldemex.blockhavoc;

/**
 * TEXT through ORANGE are handled only by getColour, and the THEME_ constants only by getTheme;
 * calling the other method falls to its default branch, which gives white from getColour or an
 * empty array from getTheme.
 */
public enum Colours {
    // popular colors
    TEXT,
    HIGHSCORE,
    RED,
    GREEN,
    BLUE,
    YELLOW,
    PURPLE,
    ORANGE,

    // color themes for blocks
    THEME_ALL,
    THEME_COLOR_MODE,
    THEME_RED,
    THEME_BLUE,
    THEME_GOLD,
    THEME_ORANGE_GOLD,
    THEME_GREEN,
    THEME_ORANGE,
    THEME_BLUE_DARK;

    /**
     * Multiplies 0 to 255 channel values into the 0 to 1 range used here, so 255 * ratio is about
     * 0.392 rather than 1, keeping those colours dark.
     */
    private static final float ratio = 0.00153787f;
    private static final float RED_RATIO = ratio;
    private static final float GREEN_RATIO = ratio;

    // RGB Values in Coloured Shades (0-1)
    private static final float[] WHITE_COL =                    {1, 1, 1};
    private static final float[] HIGHSCORE_COL =                {1, 0.8f, 0};
    private static final float[] RED_COL =                      {0.3f, 0, 0};
    private static final float[] MAROON_COL =                   {0.2519f, 0.0651f, 0.0651f};
    private static final float[] GREEN_COL =                    {0.0538f, 0.2207f, 0.0538f};
    private static final float[] HIGHLIGHTER_GREEN_COL =        {0, 0.2353f, 0.1172f};
    private static final float[] OLIVE_GREEN_COL =              {0.1646f, 0.2184f, 0.0538f};
    private static final float[] BLUE_COL =                     {0, 0, 0.3137f};
    private static final float[] CYAN_COL =                     {0, 0.171f, 0.171f};
    private static final float[] BLUE_MATTE_COL =               {0.1023f, 0.17f, 0.1722f};
    private static final float[] YELLOW_COL =                   {0.1125f, 0.1125f, 0.025f};
    private static final float[] PURPLE_COL =                   {0.2138f, 0, 0.2138f};
    private static final float[] PURPLE_BRIGHT_COL =            {0.2279f, 0, 0.2279f};
    private static final float[] VIOLET_COL =                   {0.2048f, 0, 0.292f};
    private static final float[] ORANGE_COL =                   {0.3137f, 0.1722f, 0};

    // Coloured Shades for Color Mode Theme (0-1)
    private static final float[] SKY_BLUE_COL = {0.8601f, 0.986f, 1};
    private static final float[] LIGHT_GREY_COL = {1, 0.9712f, 0.893f};
    private static final float[] BLUEISH_COL = {0.3876f, 0.7209f, 1};
    private static final float[] DARK_BLUE_COL = {0.4483f, 0.7586f, 1};
    private static final float[] WHITE2_COL = {1, 0.8655f, 0.5874f};
    private static final float[] LIKE_A_BLUE_COL = {0, 0.6711f, 1};
    private static final float[] BROWNISH_COL = {1, 0.68f, 0.55f};
    private static final float[] MAROON2_COL = {1, 0.3772f, 0.2895f};
    private static final float[] LIGHT_PURPLE_COL = {0.5171f, 0.439f, 1};
    private static final float[] PURPLE2_COL = {0.6764f, 0.3137f, 1};
    private static final float[] ORANGE2_COL = {1, 0.6478f, 0};
    private static final float[] TEAL_COL = {0, 1, 1};
    private static final float[] SLATE_GREY_LIGHT_COL = {0.7778f, 0.8889f, 1};
    private static final float[] SLATE_GREY_DARK_COL = {0.5949f, 0.8f, 1};
    private static final float[] CADET_BLUE_LIGHT_COL = {0.7974f, 0.9119f, 1};
    private static final float[] BROWN_LIGHT_COL = {1, 0.7613f, 0.7097f};
    private static final float[] BROWN_DARK_COL = {1, 0.79f, 0.689f};

    // Recommended Colour Combinations
    // Blue
    private static final float[] BLUE1 = {0.102f, 0.0392f, 0.3f};
    private static final float[] BLUE2 = {0.05f, 0.0882f, 0.3f};
    private static final float[] BLUE3 = {0, 0.175f, 0.3f};
    private static final float[] BLUE4 = {0, 0.3f, 0.3f};
    private static final float[] BLUE5 = {0, 0.1f, 0.3f};

    // Golden Glitter
    private static final float[] GOLD1 = {0.33525565f, 0.25374857f, 0.04921184f};
    private static final float[] GOLD2 = {0.28296807f, 0.20607458f, 0.016916571f};
    private static final float[] GOLD3 = {0.22452903f, 0.1645521f, 0.010765091f};
    private static final float[] GOLD4 = {0.18762015f, 0.13687043f, 0.00922722f};
    private static final float[] GOLD5 = {0.30603614f, 0.22145328f, 0.0076893503f};
    private static final float[] GOLD6 = {0.38292965f, 0.28758168f, 0.04767397f};
    private static final float[] GOLD7 = {0.39215687f, 0.3029604f, 0.078431375f};
    // GOLDEN ORANGES
    private static final float[] ORANGE_GOLD1 = {0.33525565f, 0.25374857f, 0.04921184f};
    private static final float[] ORANGE_GOLD2 = {0.28296807f, 0.20607458f, 0.016916571f};
    private static final float[] ORANGE_GOLD3 = {0.39215687f, 0.25374857f, 0};
    private static final float[] ORANGE_GOLD4 = {0.39215687f, 0.21530181f, 0};
    private static final float[] ORANGE_GOLD5 = {0.39215687f, 0.1845444f, 0};

    // Galactic Green
    private static final float[] GREEN1 = {0.053825453f, 0.22145328f, 0.053825453f};
    private static final float[] GREEN2 = {0.061514802f, 0.25221068f, 0.061514802f};
    private static final float[] GREEN3 = {0.13994618f, 0.33064204f, 0.13994618f};
    private static final float[] GREEN4 = {0.0461361f, 0.18915801f, 0.0461361f};
    private static final float[] GREEN5 = {0.03844675f, 0.15840061f, 0.03844675f};

    // Some sort of Red
    private static final float[] RED1 = {0.3137255f, 0, 0};
    private static final float[] RED2 = {0.19684736f, 0, 0};
    private static final float[] RED3 = {0.3844675f, 0.0922722f, 0.0922722f};
    private static final float[] RED4 = {0.39215687f, 0.03998462f, 0.03998462f};
    private static final float[] RED5 = {0.23529412f, 0, 0};

    // Dark Blue
    private static final float[] BLUE_DARK1 = {0f, 0f, 0.3f};
    private static final float[] BLUE_DARK2 = {0f, 0f, 0.4f};
    private static final float[] BLUE_DARK3 = {0f, 0f, 0.5f};
    private static final float[] BLUE_DARK4 = {0f, 0f, 0.6f};

    // Orange
    private static float ORANGE_RATIO = ratio;
    /**
     * Traced: ORANGE1 becomes {255, 133, 51} * 0.00153787, about {0.392, 0.205, 0.078}.
     */
    private static final float[] ORANGE1 = {255* ORANGE_RATIO, 133*ORANGE_RATIO, 51*ORANGE_RATIO}; // FF8533
    private static final float[] ORANGE2 = {204*ORANGE_RATIO, 112*ORANGE_RATIO, 0*ORANGE_RATIO}; // CC7000
    private static final float[] ORANGE3 = {255* ORANGE_RATIO, 163*ORANGE_RATIO, 51*ORANGE_RATIO};// FFA333
    private static final float[] ORANGE4 = {255* ORANGE_RATIO, 102*ORANGE_RATIO, 0*ORANGE_RATIO};// FF6600
    private static final float[] ORANGE5 = {179* ORANGE_RATIO, 71*ORANGE_RATIO, 0*ORANGE_RATIO}; // B34700


    /**
     * Returns the static array itself, so writing into the result changes that colour for every
     * later caller.
     */
    public float[] getColour() {
        switch (this) {
            case TEXT:
                return WHITE_COL;
            case HIGHSCORE:
                return HIGHSCORE_COL;
            case RED:
                return RED_COL;
            case GREEN:
                return GREEN_COL;
            case BLUE:
                return BLUE_COL;
            case YELLOW:
                return YELLOW_COL;
            case PURPLE:
                return PURPLE_COL;
            case ORANGE:
                return ORANGE_COL;
            // Every THEME_ constant reaches this branch and gets white.
            default:
                return WHITE_COL;
        }
    }

    /**
     * Builds a new outer array on each call, but in every case except THEME_COLOR_MODE its rows
     * are the shared static arrays. Row counts are 13 for THEME_ALL, 4 for THEME_COLOR_MODE, 7 for
     * THEME_GOLD, 4 for THEME_BLUE_DARK and 5 for the other themes.
     */
    public float[][] getTheme() {
        switch (this) {
            case THEME_ALL:
                float[][] allTheme =
                        {RED_COL, MAROON_COL, GREEN_COL, HIGHLIGHTER_GREEN_COL, OLIVE_GREEN_COL, BLUE_COL, CYAN_COL, BLUE_MATTE_COL,
                                YELLOW_COL, PURPLE_COL, PURPLE_BRIGHT_COL, VIOLET_COL, ORANGE_COL};
                return allTheme;
            case THEME_COLOR_MODE:
                // Each row here is 9 floats holding three RGB triples back to back, unlike the
                // 3-float rows of the other themes. A reader must step through it in groups of
                // three. For example, element 0 is 0.8601 * 0.6508, about 0.560.
                float[] colorTheme1 =
                        {SKY_BLUE_COL[0] * 0.6508f, SKY_BLUE_COL[1] * 0.6508f, SKY_BLUE_COL[2] * 0.6508f,
                                LIGHT_GREY_COL[0] * 0.9529f, LIGHT_GREY_COL[1] * 0.9529f, LIGHT_GREY_COL[2] * 0.9529f,
                                BLUEISH_COL[0] * 0.5059f, BLUEISH_COL[1] * 0.5059f, BLUEISH_COL[2] * 0.5059f};
                float[] colorTheme2 =
                        {BROWNISH_COL[0] * 0.392f, BROWNISH_COL[1] * 0.392f, BROWNISH_COL[2] * 0.392f,
                                MAROON2_COL[0] * 0.7f, MAROON2_COL[1] * 0.7f, MAROON2_COL[2] * 0.7f,
                                LIGHT_GREY_COL[0] * 0.6508f, LIGHT_GREY_COL[1] * 0.6508f, LIGHT_GREY_COL[2] * 0.6508f};
                float[] colorTheme3 =
                        {SLATE_GREY_DARK_COL[0] * 0.3098f, SLATE_GREY_DARK_COL[1] * 0.3098f, SLATE_GREY_DARK_COL[2] * 0.3098f,
                                SLATE_GREY_LIGHT_COL[0] * 0.6f, SLATE_GREY_LIGHT_COL[1] * 0.6f, SLATE_GREY_LIGHT_COL[2] * 0.6f,
                                CADET_BLUE_LIGHT_COL[0] * 0.8902f, CADET_BLUE_LIGHT_COL[1] * 0.8902f, CADET_BLUE_LIGHT_COL[2] * 0.8902f};
                float[] colorTheme4 =
                        {LIKE_A_BLUE_COL[0] * 0.5843f, LIKE_A_BLUE_COL[1] * 0.5843f, LIKE_A_BLUE_COL[2] * 0.5843f,
                                DARK_BLUE_COL[0] * 0.3412f, DARK_BLUE_COL[1] * 0.3412f, DARK_BLUE_COL[2] * 0.3412f,
                                SLATE_GREY_LIGHT_COL[0] * 0.95f, SLATE_GREY_LIGHT_COL[1] * 0.95f, SLATE_GREY_LIGHT_COL[2] * 0.95f};
                // The four 9-float rows are freshly computed, so changing them does not touch the
                // stored shades.
                float[][] colorTheme =
                        {colorTheme1,colorTheme2,colorTheme3,colorTheme4};
                return colorTheme;
            case THEME_RED:
                float[][] redTheme =
                        {RED1, RED2, RED3, RED4, RED5};
                return redTheme;
            case THEME_BLUE:
                float[][] blueTheme =
                        {BLUE1, BLUE2, BLUE3, BLUE4, BLUE5};
                return blueTheme;
            case THEME_GOLD:
                float[][] goldTheme =
                        {GOLD1, GOLD2, GOLD3, GOLD4, GOLD5, GOLD6, GOLD7};
                return goldTheme;
            case THEME_ORANGE_GOLD:
                float[][] orangeGoldTheme =
                        {ORANGE_GOLD1, ORANGE_GOLD2, ORANGE_GOLD3, ORANGE_GOLD4, ORANGE_GOLD5};
                return orangeGoldTheme;
            case THEME_GREEN:
                float[][] greenTheme =
                        {GREEN1, GREEN2, GREEN3, GREEN4, GREEN5};
                return greenTheme;
            case THEME_ORANGE:
                float[][] orangeTheme =
                        {ORANGE1, ORANGE2, ORANGE3, ORANGE4, ORANGE5};
                return orangeTheme;
            case THEME_BLUE_DARK:
                float[][] blueDarkTheme =
                        {BLUE_DARK1, BLUE_DARK2, BLUE_DARK3, BLUE_DARK4};
                return blueDarkTheme;
            // Non-theme constants get a zero-length array, so a loop over the rows runs no times.
            default:
                return new float[0][0];
        }
    }
}
