/*
 * Inflates about_us as this fragment's whole view, with attachToRoot false because the fragment
 * manager adds the view to the container itself.
 */
package voa.learning.english.special;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The about screen: a few words on the app.
 */
public class AboutUsFragment extends Fragment {

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.about_us, container, false);
	}
}
