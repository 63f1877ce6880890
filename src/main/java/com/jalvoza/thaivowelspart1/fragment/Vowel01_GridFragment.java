package com.jalvoza.thaivowelspart1.fragment;

import android.os.Bundle;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.SharedElementCallback;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvoza.thaivowelspart1.R;
import com.jalvoza.thaivowelspart1.adapter.Vowel01_GridAdapter;
import com.jalvoza.thaivowelspart1.data.Vowel01Activity;

import java.util.List;
import java.util.Map;

/**
 * Grid of Vowel01 items, built from fragment_grid2. On exit, the selected card's image is shared
 * with the next screen.
 */
public class Vowel01_GridFragment extends Fragment {

    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_grid2, container, false);
        recyclerView.setAdapter(new Vowel01_GridAdapter(this));

//  Set up the transitions and hold back the enter transition
        prepareTransitions();
        // The screen stays hidden until startPostponedEnterTransition is called for this fragment.
        postponeEnterTransition();

        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollToPosition();
    }

//  This function makes sure RecyclerView is scrolled to the selected item position
//  after its next layout.

    private void scrollToPosition() {
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int
                    oldRight, int oldBottom) {
                // The listener removes itself, so the check runs only on the first layout after
                // the view is created.
                recyclerView.removeOnLayoutChangeListener(this);
                final RecyclerView.LayoutManager layoutManager =
                        recyclerView.getLayoutManager();
                View viewAtPosition =
                        layoutManager.findViewByPosition(Vowel01Activity.currentPosition);
//        If the view at the selected position is not attached or is only
//        partly visible, scroll RecyclerView to that position.
                if (viewAtPosition == null ||
                        layoutManager.isViewPartiallyVisible(viewAtPosition, false, true)) {
                    // Posting delays the scroll until the current layout pass is done.
                    recyclerView.post(() -> layoutManager.scrollToPosition(Vowel01Activity.currentPosition));
                }
            }
        });
    }

//  Sets the exit transition and maps the shared element to the image
//  of the item at the selected position.

    private void prepareTransitions() {
        setExitTransition(TransitionInflater.from(getContext()).inflateTransition(R.transition.grid_exit_transition));
        setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String,
                    View> sharedElements) {
//  Locate the ViewHolder for the clicked position.
                @SuppressWarnings("rawtypes")
                RecyclerView.ViewHolder selectedViewHolder = recyclerView.findViewHolderForAdapterPosition(Vowel01Activity.currentPosition);
                // The holder is null when the selected item is not laid out, and then no shared
                // element is mapped.
                if (selectedViewHolder == null) {
                    return;
                }
                // This guards an empty name list, so names.get(0) cannot throw.
                if (names != null && names.size() >= 1) {
//  Map the first shared element name to the child ImageView.
                    sharedElements.put(names.get(0), selectedViewHolder.itemView.findViewById(R.id.card_image));
                }
            }
        });
    }
}
