package voa.learning.english.special;

import android.graphics.Color;
import android.view.View;

class TextColorToggleListener implements View.OnClickListener {
	final Mp3OfflineActivity activity;

	TextColorToggleListener(final Mp3OfflineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// imagesShown tracks the toggle. The label turns red while the thumbnails are shown and white
		// while they are hidden.
		if (!activity.imagesShown) {
			activity.showImagesView.setTextColor(Color.parseColor("#FF0000"));
			activity.thumbView.setVisibility(View.VISIBLE);
			activity.imagesShown = true;
		} else {
			activity.showImagesView.setTextColor(Color.parseColor("#ffffff"));
			activity.thumbView.setVisibility(View.GONE);
			activity.imagesShown = false;
		}
	}
}
