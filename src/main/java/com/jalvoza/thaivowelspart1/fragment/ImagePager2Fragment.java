package com.jalvoza.thaivowelspart1.fragment;

import androidx.fragment.app.Fragment;

/**
 * Takes the grid's place in fragment_container_grid when a card is tapped, so the grid leaves the
 * screen and the vowel shows through. It has no view of its own.
 */
public class ImagePager2Fragment extends Fragment {
}
