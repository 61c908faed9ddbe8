/*
 * Shows the last tutorial page. Its done button starts MainActivity and closes the activity that
 * hosts the tutorial.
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

public class TutorialEighthFragment extends Fragment {

    private TextView doneButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.tutorial_fragment_eighth_page, container, false);

        doneButton = (TextView) rootView.findViewById(R.id.textview_done_button);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), MainActivity.class);
                // CLEAR_TOP means that if MainActivity is already in the task, the activities
                // above it are removed rather than a second copy being stacked.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                // Finishing the host activity keeps the back button from returning to the
                // tutorial.
                getActivity().finish();
            }
        });
        doneButton.setFocusable(false);

        return rootView;
    }

}
