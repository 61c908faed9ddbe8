/*
 * Shows the sixth tutorial page by inflating its layout; the page has no behavior of its own.
 */
package br.com.draroren.wfapp.tutorial;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.draroren.wfapp.R;

public class TutorialSixthFragment extends Fragment {

    public TutorialSixthFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.tutorial_fragment_sixth_page, container, false);
        return rootView;
    }

}
