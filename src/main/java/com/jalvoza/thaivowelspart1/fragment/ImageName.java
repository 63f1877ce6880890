/*
 * Keeps one package-private table of twelve drawable ids in array order, so a zero-based position
 * n picks the picture whose name ends in n+1; position 0 picks name_vowel01_01.
 */
package com.jalvoza.thaivowelspart1.fragment;

import com.jalvoza.thaivowelspart1.R;

/**
 * Name pictures shown under the Vowel01 frames, one per vowel.
 */
public abstract class ImageName {
    static final int[] IMAGE_NAME_VOWEL01 = {
            R.drawable.name_vowel01_01, R.drawable.name_vowel01_02, R.drawable.name_vowel01_03,
            R.drawable.name_vowel01_04, R.drawable.name_vowel01_05, R.drawable.name_vowel01_06,
            R.drawable.name_vowel01_07, R.drawable.name_vowel01_08, R.drawable.name_vowel01_09,
            R.drawable.name_vowel01_10, R.drawable.name_vowel01_11, R.drawable.name_vowel01_12};
}
