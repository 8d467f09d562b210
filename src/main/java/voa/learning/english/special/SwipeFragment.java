/*
 * Shows one guide image per page. newInstance stores the page position in the arguments.
 * onCreateView looks up the drawable name at that index in GuideActivity.STEPS and resolves it by
 * name within the app package.
 */
package voa.learning.english.special;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class SwipeFragment extends Fragment {

	static SwipeFragment newInstance(final int position) {
		final SwipeFragment swipeFragment = new SwipeFragment();
		final Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		swipeFragment.setArguments(bundle);
		return swipeFragment;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		final View swipeView = inflater.inflate(R.layout.swipe_fragment,
				container, false);
		final ImageView imageView = (ImageView) swipeView
				.findViewById(R.id.imageView);
		// The position must be a valid index into GuideActivity.STEPS.
		final int position = getArguments().getInt("position");
		final String image = GuideActivity.STEPS[position];
		// getIdentifier returns 0 when no drawable has that name in the package.
		imageView.setImageResource(getResources().getIdentifier(image,
				"drawable", "voa.learning.english.special"));
		return swipeView;
	}
}
