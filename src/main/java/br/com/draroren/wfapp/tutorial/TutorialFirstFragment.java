/*
 * Shows the first tutorial page. Its skip button lets the user leave the tutorial at once: it
 * opens MainActivity and finishes the hosting activity.
 */
package br.com.draroren.wfapp.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.draroren.wfapp.R;
import br.com.draroren.wfapp.views.MainActivity;

public class TutorialFirstFragment extends Fragment {

    private TextView skipButton;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them after a
     * state restore.
     */
    public TutorialFirstFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.tutorial_fragment_first_page, container, false);

        skipButton = (TextView) rootView.findViewById(R.id.textview_skip_button);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), MainActivity.class);
                // CLEAR_TOP brings an existing MainActivity forward and removes the activities
                // above it, instead of stacking a new copy.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                // Finishing the host activity stops the back button from returning to the tutorial
                // after the user skips.
                getActivity().finish();
            }
        });
        skipButton.setFocusable(false);

        return rootView;
    }

}
