/*
 * Shows the posts of one category and opens a post when it is tapped. onCreateView reads the
 * category from the arguments, builds a request from its name, an encrypt result and the current
 * time, and starts VideoListTask, which later calls showItems with the parsed posts. A tap opens
 * the mp3 screen or the video screen depending on the post's category id. Scrolling hides or shows
 * MainActivity's action bar.
 */
package voa.learning.english.special;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.ArrayList;

import voa.learning.english.special.list.ListItem;
import voa.learning.english.special.list.VideoAdapter;
import voa.learning.english.special.list.VideoGridAdapter;
import voa.learning.english.special.model.Post;
import voa.learning.english.special.util.HtmlUtils;

public class CategoryListFragment extends SherlockFragment implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	/**
	 * Set in onDestroy; VideoListTask checks it and drops a result that arrives later.
	 */
	boolean destroyed = false;

	ListItem category;
	String categoryName;

	/**
	 * Posts behind the adapter; item i sits at list position i + 1 because of the header.
	 */
	ArrayList items;

	boolean loaded = false;

	int lastScrollTop = 0;

	int firstVisibleItem = 0;

	ListView listView;
	ProgressBar progressBar;

	/**
	 * Called by VideoListTask on the UI thread, so onCreateView must already have set listView and
	 * progressBar.
	 */
	public void showItems(final ArrayList videos) {

		items = videos;

		ArrayAdapter adapter;

		// check the category type
		if (category.getTitle().equalsIgnoreCase("Listen News")) {

			// A category titled Listen News, in any letter case, gets VideoGridAdapter with
			// mp3_main_item; all others get VideoAdapter with video_item.
			adapter = new VideoGridAdapter(getActivity(),
					R.layout.mp3_main_item, items);
		} else {

			adapter = new VideoAdapter(
					getActivity(), R.layout.video_item, items);
		}

		listView.setAdapter(adapter);

		progressBar.setVisibility(View.INVISIBLE);

		loaded = true;
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {

		// get fragment view to inflate
		final View fragmentView = inflater.inflate(R.layout.listfragment,
				container, false);

		// get bundle
		final Bundle bundle = this.getArguments();
		// The arguments must hold a ListItem under TAGGETCATEGORY; a missing bundle or entry fails
		// here or at getName.
		category = (ListItem) bundle
				.getSerializable("TAGGETCATEGORY");

		categoryName = category.getName();

		final HtmlUtils objHtml = new HtmlUtils();

		final long time = System.currentTimeMillis();
		// get key
		final String key = "YOUR_SECRET_KEY";
		// get input key
		final String input = categoryName + key + time;

		final String encry = objHtml.encrypt(input);

		// For example, category name news at time 1000 gives news&encry=E&time=1000, where E is
		// encrypt applied to news, the key and 1000 joined in that order.
		final String url = categoryName + "&encry=" + encry + "&time=" + time;

		progressBar = (ProgressBar) fragmentView
				.findViewById(R.id.progressBar);

		listView = (ListView) fragmentView
				.findViewById(R.id.listView);

		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);

		final View header = inflater.inflate(
				R.layout.header_listview_in_actionbaroverlay, null);

		listView.addHeaderView(header);

		new VideoListTask(this)
				.execute(new String[] { url });

		return fragmentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		destroyed = true;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onItemClick(final AdapterView parent, final View v, int position, final long id) {

		// check the video or mp3
		position = position - 1;
		// A tap on the header gives -1 and is ignored.
		if (position < 0) {
			return;
		}
		// Category id 1 opens Mp3Activity with the post's fields as extras; any other id opens
		// VideoDetailActivityV2 with only the video id. A non-numeric id throws
		// NumberFormatException.
		if (Integer.parseInt(((Post) items.get(position)).getCategoryId()) == 1) {

			final Intent intent = new Intent(getActivity(),
					Mp3Activity.class);
			intent.putExtra("id", ((Post) items.get(position)).getPostId());
			intent.putExtra("linkmp3", ((Post) items.get(position)).getLinkMp3());
			intent.putExtra("post_listen", ((Post) items.get(position))
					.getPostListen());
			intent.putExtra("post_content", ((Post) items.get(position))
					.getPostContent());
			intent.putExtra("thumbnaix", ((Post) items.get(position)).getThumbnail());
			intent.putExtra("title", ((Post) items.get(position)).getTitle());
			startActivity(intent);

		} else {

			// goto detail video
			final Intent intentVideo = new Intent(getActivity(),
					VideoDetailActivityV2.class);
			intentVideo.putExtra("VideoDetailActivity", ((Post) items
					.get(position)).getVideoId());

			startActivity(intentVideo);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onScroll(final AbsListView view, final int firstVisibleItem,
			final int visibleItemCount, final int totalItemCount) {

		if (view.getChildAt(0) != null) {

			loaded = false;

			final int top = view.getChildAt(0).getTop();

			if (this.firstVisibleItem == firstVisibleItem) {

				final int scroll = top - lastScrollTop;

				// scroll is how far the first child's top moved while the same item stays first. A
				// negative move hides the bar, a move above 10 px shows it, and 0 to 10 px is
				// ignored with the baseline kept. With baseline 0, top -4 hides; top 6 is ignored,
				// and a later 12 shows.
				if (scroll < 0 || scroll > 10) {

					if (top < lastScrollTop) {

						// Only a MainActivity host has its bar toggled; other hosts still update
						// the baseline.
						if (getActivity() instanceof MainActivity) {

							((MainActivity) getActivity())
									.hideActionBar();
						}

					} else {

						if (getActivity() instanceof MainActivity) {

							((MainActivity) getActivity())
									.showActionBar();
						}
					}

					lastScrollTop = top;
				}

			} else {
				this.firstVisibleItem = firstVisibleItem;
				lastScrollTop = top;
			}
		}
	}

	@Override
	public void onScrollStateChanged(final AbsListView view, final int scrollState) {

	}
}
