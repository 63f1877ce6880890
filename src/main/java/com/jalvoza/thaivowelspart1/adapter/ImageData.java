/*
 * Holds static tables of drawable resource ids in pairs. A SHOW_ table gives the grid thumbnails,
 * and its IMAGE_ partner gives the full pages. The alphabet grid and pager adapters read
 * SHOW_ALPHABET and IMAGE_ALPHABET, and the Vowel01 adapters read SHOW_VOWEL_01 and
 * IMAGE_VOWEL_01. Each grid adapter takes its item count from its SHOW_ table and each pager takes
 * its count from the IMAGE_ table. So a grid position can be used as a page index only while the
 * two tables in a pair keep the same length and order. The class is abstract and declares only
 * fields, so it is used only through its static members.
 */
package com.jalvoza.thaivowelspart1.adapter;

import com.jalvoza.thaivowelspart1.R;

public abstract class ImageData {

    /**
     * Holds 44 page images for the alphabet pager, which uses this array's length as its page
     * count. Each index must match the same index in SHOW_ALPHABET. The field is final, but the
     * array contents can still be changed by any code in the package.
     */
    static final int[] IMAGE_ALPHABET =
            new int[] {
                    R.drawable.ic_alphabet_01, R.drawable.ic_alphabet_02, R.drawable.ic_alphabet_03,
                    R.drawable.ic_alphabet_04, R.drawable.ic_alphabet_05, R.drawable.ic_alphabet_06,
                    R.drawable.ic_alphabet_07, R.drawable.ic_alphabet_08, R.drawable.ic_alphabet_09,
                    R.drawable.ic_alphabet_10, R.drawable.ic_alphabet_11, R.drawable.ic_alphabet_12,
                    R.drawable.ic_alphabet_13, R.drawable.ic_alphabet_14, R.drawable.ic_alphabet_15,
                    R.drawable.ic_alphabet_16, R.drawable.ic_alphabet_17, R.drawable.ic_alphabet_18,
                    R.drawable.ic_alphabet_19, R.drawable.ic_alphabet_20, R.drawable.ic_alphabet_21,
                    R.drawable.ic_alphabet_22, R.drawable.ic_alphabet_23, R.drawable.ic_alphabet_24,
                    R.drawable.ic_alphabet_25, R.drawable.ic_alphabet_26, R.drawable.ic_alphabet_27,
                    R.drawable.ic_alphabet_28, R.drawable.ic_alphabet_29, R.drawable.ic_alphabet_30,
                    R.drawable.ic_alphabet_31, R.drawable.ic_alphabet_32, R.drawable.ic_alphabet_33,
                    R.drawable.ic_alphabet_34, R.drawable.ic_alphabet_35, R.drawable.ic_alphabet_36,
                    R.drawable.ic_alphabet_37, R.drawable.ic_alphabet_38, R.drawable.ic_alphabet_39,
                    R.drawable.ic_alphabet_40, R.drawable.ic_alphabet_41, R.drawable.ic_alphabet_42,
                    R.drawable.ic_alphabet_43, R.drawable.ic_alphabet_44
                    };

    /**
     * Holds 44 grid thumbnails for the alphabet grid, which takes its item count from this array.
     * Each id, as text, also becomes that card's transition name. The ids come from distinct
     * drawable names, so no two cards share a name.
     */
    static final int[] SHOW_ALPHABET =
            new int[] {
                    R.drawable.ic_view_alphabet_01, R.drawable.ic_view_alphabet_02, R.drawable.ic_view_alphabet_03,
                    R.drawable.ic_view_alphabet_04, R.drawable.ic_view_alphabet_05, R.drawable.ic_view_alphabet_06,
                    R.drawable.ic_view_alphabet_07, R.drawable.ic_view_alphabet_08, R.drawable.ic_view_alphabet_09,
                    R.drawable.ic_view_alphabet_10, R.drawable.ic_view_alphabet_11, R.drawable.ic_view_alphabet_12,
                    R.drawable.ic_view_alphabet_13, R.drawable.ic_view_alphabet_14, R.drawable.ic_view_alphabet_15,
                    R.drawable.ic_view_alphabet_16, R.drawable.ic_view_alphabet_17, R.drawable.ic_view_alphabet_18,
                    R.drawable.ic_view_alphabet_19, R.drawable.ic_view_alphabet_20, R.drawable.ic_view_alphabet_21,
                    R.drawable.ic_view_alphabet_22, R.drawable.ic_view_alphabet_23, R.drawable.ic_view_alphabet_24,
                    R.drawable.ic_view_alphabet_25, R.drawable.ic_view_alphabet_26, R.drawable.ic_view_alphabet_27,
                    R.drawable.ic_view_alphabet_28, R.drawable.ic_view_alphabet_29, R.drawable.ic_view_alphabet_30,
                    R.drawable.ic_view_alphabet_31, R.drawable.ic_view_alphabet_32, R.drawable.ic_view_alphabet_33,
                    R.drawable.ic_view_alphabet_34, R.drawable.ic_view_alphabet_35, R.drawable.ic_view_alphabet_36,
                    R.drawable.ic_view_alphabet_37, R.drawable.ic_view_alphabet_38, R.drawable.ic_view_alphabet_39,
                    R.drawable.ic_view_alphabet_40, R.drawable.ic_view_alphabet_41, R.drawable.ic_view_alphabet_42,
                    R.drawable.ic_view_alphabet_43, R.drawable.ic_view_alphabet_44
                    };

    /**
     * Holds 32 entries, the same count as SHOW_VOWELS. Keep the two tables equal in length so an
     * index valid in one is valid in the other.
     */
    static final int[] IMAGE_VOWELS =
            new int[] {
                    R.drawable.vowels_thai_01, R.drawable.vowels_thai_02, R.drawable.vowels_thai_03,
                    R.drawable.vowels_thai_04, R.drawable.vowels_thai_05, R.drawable.vowels_thai_06,
                    R.drawable.vowels_thai_07, R.drawable.vowels_thai_08, R.drawable.vowels_thai_09,
                    R.drawable.vowels_thai_10, R.drawable.vowels_thai_11, R.drawable.vowels_thai_12,
                    R.drawable.vowels_thai_13, R.drawable.vowels_thai_14, R.drawable.vowels_thai_15,
                    R.drawable.vowels_thai_16, R.drawable.vowels_thai_17, R.drawable.vowels_thai_18,
                    R.drawable.vowels_thai_19, R.drawable.vowels_thai_20, R.drawable.vowels_thai_21,
                    R.drawable.vowels_thai_22, R.drawable.vowels_thai_23, R.drawable.vowels_thai_24,
                    R.drawable.vowels_thai_25, R.drawable.vowels_thai_26, R.drawable.vowels_thai_27,
                    R.drawable.vowels_thai_28, R.drawable.vowels_thai_29, R.drawable.vowels_thai_30,
                    R.drawable.vowels_thai_31, R.drawable.vowels_thai_32};

    /**
     * Holds 32 entries paired by index with IMAGE_VOWELS. Adding or removing an entry here needs
     * the same change there.
     */
    static final int[] SHOW_VOWELS =
            new int[] {
                    R.drawable.ic_view_vowels_01, R.drawable.ic_view_vowels_02, R.drawable.ic_view_vowels_03,
                    R.drawable.ic_view_vowels_04, R.drawable.ic_view_vowels_05, R.drawable.ic_view_vowels_06,
                    R.drawable.ic_view_vowels_07, R.drawable.ic_view_vowels_08, R.drawable.ic_view_vowels_09,
                    R.drawable.ic_view_vowels_10, R.drawable.ic_view_vowels_11, R.drawable.ic_view_vowels_12,
                    R.drawable.ic_view_vowels_13, R.drawable.ic_view_vowels_14, R.drawable.ic_view_vowels_15,
                    R.drawable.ic_view_vowels_16, R.drawable.ic_view_vowels_17, R.drawable.ic_view_vowels_18,
                    R.drawable.ic_view_vowels_19, R.drawable.ic_view_vowels_20, R.drawable.ic_view_vowels_21,
                    R.drawable.ic_view_vowels_22, R.drawable.ic_view_vowels_23, R.drawable.ic_view_vowels_24,
                    R.drawable.ic_view_vowels_25, R.drawable.ic_view_vowels_26, R.drawable.ic_view_vowels_27,
                    R.drawable.ic_view_vowels_28, R.drawable.ic_view_vowels_29, R.drawable.ic_view_vowels_30,
                    R.drawable.ic_view_vowels_31, R.drawable.ic_view_vowels_32};

    /**
     * Holds 9 page images for the Vowel01 pager, which uses this length as its page count. Index i
     * must describe the same item as SHOW_VOWEL_01[i].
     */
    static final int[] IMAGE_VOWEL_01 =
            new int[] {
                    R.drawable.anim_vowel01_013, R.drawable.anim_vowel01_023, R.drawable.anim_vowel01_033,
                    R.drawable.anim_vowel01_043, R.drawable.anim_vowel01_053, R.drawable.anim_vowel01_063,
                    R.drawable.anim_vowel01_073, R.drawable.anim_vowel01_083, R.drawable.anim_vowel01_093
                    };

    /**
     * Holds 9 thumbnails for the Vowel01 grid, which uses this length as its item count. The grid
     * reads Vowel01Activity.PLAY_VOWEL_01 at the same index, so that array needs at least this
     * many entries.
     */
    static final int[] SHOW_VOWEL_01 =
            new int[] {
                    R.drawable.view_vowel01_01, R.drawable.view_vowel01_02, R.drawable.view_vowel01_03,
                    R.drawable.view_vowel01_04, R.drawable.view_vowel01_05, R.drawable.view_vowel01_06,
                    R.drawable.view_vowel01_07, R.drawable.view_vowel01_08, R.drawable.view_vowel01_09
                    };

    /**
     * Holds 20 entries, the same count and order as SHOW_VOWEL_02.
     */
    static final int[] IMAGE_VOWEL_02 =
            new int[] {
                    R.drawable.vowel01_oa_01, R.drawable.vowel01_oa_02, R.drawable.vowel01_oa_03,
                    R.drawable.vowel01_oa_04, R.drawable.vowel01_oa_05, R.drawable.vowel01_oa_06,
                    R.drawable.vowel01_oa_07, R.drawable.vowel01_oa_08, R.drawable.vowel01_oa_09,
                    R.drawable.vowel01_oa_10, R.drawable.vowel01_oa_11, R.drawable.vowel01_oa_12,
                    R.drawable.vowel01_oa_13, R.drawable.vowel01_oa_14, R.drawable.vowel01_oa_15,
                    R.drawable.vowel01_oa_16, R.drawable.vowel01_oa_17, R.drawable.vowel01_oa_18,
                    R.drawable.vowel01_oa_19, R.drawable.vowel01_oa_20
                    };

    /**
     * Holds 20 entries paired by index with IMAGE_VOWEL_02.
     */
    static final int[] SHOW_VOWEL_02 =
            new int[] {
                    R.drawable.view_vowel01_oa_01, R.drawable.view_vowel01_oa_02, R.drawable.view_vowel01_oa_03,
                    R.drawable.view_vowel01_oa_04, R.drawable.view_vowel01_oa_05, R.drawable.view_vowel01_oa_06,
                    R.drawable.view_vowel01_oa_07, R.drawable.view_vowel01_oa_08, R.drawable.view_vowel01_oa_09,
                    R.drawable.view_vowel01_oa_10, R.drawable.view_vowel01_oa_11, R.drawable.view_vowel01_oa_12,
                    R.drawable.view_vowel01_oa_13, R.drawable.view_vowel01_oa_14, R.drawable.view_vowel01_oa_15,
                    R.drawable.view_vowel01_oa_16, R.drawable.view_vowel01_oa_17, R.drawable.view_vowel01_oa_18,
                    R.drawable.view_vowel01_oa_19, R.drawable.view_vowel01_oa_20
                    };

    /**
     * Holds 12 entries, the same count and order as SHOW_VOWEL_03.
     */
    static final int[] IMAGE_VOWEL_03 =
            new int[] {
                    R.drawable.vowel01_oamix01_2, R.drawable.vowel01_oamix02_2, R.drawable.vowel01_oamix03_2,
                    R.drawable.vowel01_oamix04_2, R.drawable.vowel01_oamix05_2, R.drawable.vowel01_oamix06_2,
                    R.drawable.vowel01_oamix07_2, R.drawable.vowel01_oamix08_2, R.drawable.vowel01_oamix09_2,
                    R.drawable.vowel01_oamix10_2, R.drawable.vowel01_oamix11_2, R.drawable.vowel01_oamix12_2
                    };

    /**
     * Holds 12 entries paired by index with IMAGE_VOWEL_03.
     */
    static final int[] SHOW_VOWEL_03 =
            new int[] {
                    R.drawable.view_vowel01_oamix_01, R.drawable.view_vowel01_oamix_02, R.drawable.view_vowel01_oamix_03,
                    R.drawable.view_vowel01_oamix_04, R.drawable.view_vowel01_oamix_05, R.drawable.view_vowel01_oamix_06,
                    R.drawable.view_vowel01_oamix_07, R.drawable.view_vowel01_oamix_08, R.drawable.view_vowel01_oamix_09,
                    R.drawable.view_vowel01_oamix_10, R.drawable.view_vowel01_oamix_11, R.drawable.view_vowel01_oamix_12
                    };
}
