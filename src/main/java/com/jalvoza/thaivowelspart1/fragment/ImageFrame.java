/*
 * Lists drawable resource ids as package-private static tables, read by index from classes in this
 * fragment package, and the abstract class holds no instance state. Two tables have twelve entries
 * each. Beside them are twelve three-frame VOWEL_ tables and twelve two-frame VOWEL_MIX_ tables.
 * IMAGE_VOWEL_03 and the VOWEL_MIX_ tables share ids, so they must be kept in step.
 */
package com.jalvoza.thaivowelspart1.fragment;

import com.jalvoza.thaivowelspart1.R;

/**
 * Frame tables of the single-vowel pages. IMAGE_VOWEL_01 and IMAGE_VOWEL_03 hold each vowel's
 * opening picture; the name pages step through VOWEL_NN (3 frames) and VOWEL_MIX_NN (2 frames).
 */
public abstract class ImageFrame {
    /**
     * Indexes run from 0 to 11, and none of these ids appears in any other table here.
     */
    static final int[] IMAGE_VOWEL_01 = {
            R.drawable.anim_vowel01_01, R.drawable.anim_vowel01_02, R.drawable.anim_vowel01_03,
            R.drawable.anim_vowel01_04, R.drawable.anim_vowel01_05, R.drawable.anim_vowel01_06,
            R.drawable.anim_vowel01_07, R.drawable.anim_vowel01_08, R.drawable.anim_vowel01_09,
            R.drawable.anim_vowel01_10, R.drawable.anim_vowel01_11, R.drawable.anim_vowel01_12};
    /**
     * Three ids at indexes 0 to 2, so a frame counter over this table must stay below 3.
     */
    static final int[] VOWEL_01 = {
            R.drawable.anim_vowel01_011, R.drawable.anim_vowel01_012, R.drawable.anim_vowel01_013};
    static final int[] VOWEL_02 = {
            R.drawable.anim_vowel01_021, R.drawable.anim_vowel01_022, R.drawable.anim_vowel01_023};
    static final int[] VOWEL_03 = {
            R.drawable.anim_vowel01_031, R.drawable.anim_vowel01_032, R.drawable.anim_vowel01_033};
    static final int[] VOWEL_04 = {
            R.drawable.anim_vowel01_041, R.drawable.anim_vowel01_042, R.drawable.anim_vowel01_043};
    static final int[] VOWEL_05 = {
            R.drawable.anim_vowel01_051, R.drawable.anim_vowel01_052, R.drawable.anim_vowel01_053};
    static final int[] VOWEL_06 = {
            R.drawable.anim_vowel01_061, R.drawable.anim_vowel01_062, R.drawable.anim_vowel01_063};
    /**
     * Every VOWEL_ table has the same three-frame shape, so code that indexes any of them by frame
     * can rely on a length of 3.
     */
    static final int[] VOWEL_07 = {
            R.drawable.anim_vowel01_071, R.drawable.anim_vowel01_072, R.drawable.anim_vowel01_073};
    static final int[] VOWEL_08 = {
            R.drawable.anim_vowel01_081, R.drawable.anim_vowel01_082, R.drawable.anim_vowel01_083};
    static final int[] VOWEL_09 = {
            R.drawable.anim_vowel01_091, R.drawable.anim_vowel01_092, R.drawable.anim_vowel01_093};
    static final int[] VOWEL_10 = {
            R.drawable.anim_vowel01_101, R.drawable.anim_vowel01_102, R.drawable.anim_vowel01_103};
    static final int[] VOWEL_11 = {
            R.drawable.anim_vowel01_111, R.drawable.anim_vowel01_112, R.drawable.anim_vowel01_113};
    /**
     * The twelve VOWEL_ tables match the twelve entries of IMAGE_VOWEL_01 in count.
     */
    static final int[] VOWEL_12 = {
            R.drawable.anim_vowel01_121, R.drawable.anim_vowel01_122, R.drawable.anim_vowel01_123};
    /**
     * Entry i is frame 0 of the mix table numbered i + 1. For example, entry 0 equals
     * VOWEL_MIX_01[0] and entry 11 equals VOWEL_MIX_12[0].
     */
    static final int[] IMAGE_VOWEL_03 = {
            R.drawable.vowel01_oamix01_1, R.drawable.vowel01_oamix02_1, R.drawable.vowel01_oamix03_1,
            R.drawable.vowel01_oamix04_1, R.drawable.vowel01_oamix05_1, R.drawable.vowel01_oamix06_1,
            R.drawable.vowel01_oamix07_1, R.drawable.vowel01_oamix08_1, R.drawable.vowel01_oamix09_1,
            R.drawable.vowel01_oamix10_1, R.drawable.vowel01_oamix11_1, R.drawable.vowel01_oamix12_1};
    /**
     * Two ids at indexes 0 and 1. Frame 0 repeats an IMAGE_VOWEL_03 entry, so replacing it here
     * means replacing it there too.
     */
    static final int[] VOWEL_MIX_01 = {
            R.drawable.vowel01_oamix01_1, R.drawable.vowel01_oamix01_2};
    static final int[] VOWEL_MIX_02 = {
            R.drawable.vowel01_oamix02_1, R.drawable.vowel01_oamix02_2};
    static final int[] VOWEL_MIX_03 = {
            R.drawable.vowel01_oamix03_1, R.drawable.vowel01_oamix03_2};
    static final int[] VOWEL_MIX_04 = {
            R.drawable.vowel01_oamix04_1, R.drawable.vowel01_oamix04_2};
    static final int[] VOWEL_MIX_05 = {
            R.drawable.vowel01_oamix05_1, R.drawable.vowel01_oamix05_2};
    static final int[] VOWEL_MIX_06 = {
            R.drawable.vowel01_oamix06_1, R.drawable.vowel01_oamix06_2};
    static final int[] VOWEL_MIX_07 = {
            R.drawable.vowel01_oamix07_1, R.drawable.vowel01_oamix07_2};
    static final int[] VOWEL_MIX_08 = {
            R.drawable.vowel01_oamix08_1, R.drawable.vowel01_oamix08_2};
    static final int[] VOWEL_MIX_09 = {
            R.drawable.vowel01_oamix09_1, R.drawable.vowel01_oamix09_2};
    static final int[] VOWEL_MIX_10 = {
            R.drawable.vowel01_oamix10_1, R.drawable.vowel01_oamix10_2};
    static final int[] VOWEL_MIX_11 = {
            R.drawable.vowel01_oamix11_1, R.drawable.vowel01_oamix11_2};
    /**
     * This is the twelfth mix table, matching the twelve entries of IMAGE_VOWEL_03 one for one.
     */
    static final int[] VOWEL_MIX_12 = {
            R.drawable.vowel01_oamix12_1, R.drawable.vowel01_oamix12_2};
}
