package com.jalvoza.thaivowelspart1;

/**
 * A fragment that handles Back itself: true when it did, so the activity pops its back stack.
 */
public interface IOnBackPressed {
    boolean onBackPressed();
}
