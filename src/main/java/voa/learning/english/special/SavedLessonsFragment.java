/*
 * Lists the lessons stored in the local database and opens one for offline playback when it is
 * tapped. onCreateView reads every row from getAllLessons into Post objects, closes the database
 * and hands the list to showLessons. showLessons attaches the adapter and warns when the list is
 * empty. Loading runs synchronously inside onCreateView. Scrolling hides or shows MainActivity's
 * action bar.
 */
package voa.learning.english.special;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.ArrayList;

import voa.learning.english.special.database.ActivityHelper;
import voa.learning.english.special.list.SavedLessonAdapter;
import voa.learning.english.special.model.Post;

public class SavedLessonsFragment extends SherlockFragment implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	/**
	 * Opened and closed within onCreateView; no connection stays open afterwards.
	 */
	private ActivityHelper dbHelper;
	boolean destroyed = false;

	boolean loaded = false;
	int lastScrollTop = 0;
	
	int firstVisibleItem = 0;

	ListView listView;
	
	/**
	 * Static, so it is shared by all instances and outlives this fragment; each onCreateView
	 * replaces it with a new list.
	 */
	public static ArrayList savedLessons;
	
	/**
	 * The list that onItemClick indexes; it is assigned after showLessons, so it refers to the
	 * same list that was just shown.
	 */
	public ArrayList currentLessons;
	
	ProgressBar progressBar;

	/**
	 * Needs listView and progressBar from onCreateView. An empty list still gets an adapter, after
	 * the toast.
	 */
	public void showLessons(final ArrayList videos) {

		savedLessons = videos;

		if (savedLessons.size() < 1) {

			Toast.makeText(getActivity(), "You haven't saved any lessons",
					Toast.LENGTH_SHORT).show();
		}
		final SavedLessonAdapter adapter = new SavedLessonAdapter(
				getActivity(), R.layout.mp3_item, savedLessons, listView);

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

		final View fragmentView = inflater.inflate(R.layout.listfragment,
				container, false);

		progressBar = (ProgressBar) fragmentView
				.findViewById(R.id.progressBar);

		listView = (ListView) fragmentView
				.findViewById(R.id.listView);

		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
		
		final View header = inflater.inflate(
				R.layout.header_listview_in_actionbaroverlay, null);
		// Added before showLessons sets the adapter, since older Android versions reject headers
		// added after it.
		listView.addHeaderView(header);

		dbHelper = new ActivityHelper(getActivity());
		dbHelper.open();

		// Each row maps the columns id, idpost, title, listen, thumbnaix and linkmp3 onto a Post.
		final Cursor cursor = dbHelper.getAllLessons();

		savedLessons = new ArrayList();
		
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			// When moveToFirst is false there are no rows, so the list stays empty and showLessons
			// shows the toast.
			do {

				final int id = cursor.getInt(cursor
						.getColumnIndex("id"));
				final int pid = cursor.getInt(cursor
						.getColumnIndex("idpost"));
				final String title = cursor.getString(cursor
						.getColumnIndex("title"));
				final String listen = cursor.getString(cursor
						.getColumnIndex("listen"));
				final String thumbnail = cursor.getString(cursor
						.getColumnIndex("thumbnaix"));
				final String linkmp3 = cursor.getString(cursor
						.getColumnIndex("linkmp3"));
				
				final Post lesson = new Post();
				// Numeric ids are kept as strings in Post; for example, 7 becomes "7".
				lesson.setId(String.valueOf(id));
				lesson.setPostId(String.valueOf(pid));
				lesson.setTitle(title);
				lesson.setListen(listen);
				lesson.setThumbnail(thumbnail);
				lesson.setLinkMp3(linkmp3);
				savedLessons.add(lesson);
			} while (cursor.moveToNext());

		}

		// closing connection
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		dbHelper.close();

		showLessons(savedLessons);
		
		currentLessons = savedLessons;
		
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

		// the list has a header view at position 0
		position = position - 1;
		// A tap on the header itself gives -1 and is ignored.
		if (position < 0) {
			return;
		}

		final Intent intent = new Intent(getActivity(),
				Mp3OfflineActivity.class);

		intent.putExtra("id", ((Post) currentLessons.get(position)).getPostId());

		intent.putExtra("linkmp3", ((Post) currentLessons.get(position)).getLinkMp3());

		// The lesson's getPostListen value goes out under the post_content key.
		intent.putExtra("post_content", ((Post) currentLessons.get(position))
				.getPostListen());

		intent.putExtra("thumbnaix", ((Post) currentLessons.get(position))
				.getThumbnail());

		intent.putExtra("title", ((Post) currentLessons.get(position)).getTitle());
		
		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onScroll(final AbsListView view, final int firstVisibleItem,
			final int visibleItemCount, final int totalItemCount) {

		// No first child means nothing is laid out, so there is no offset to compare.
		if (view.getChildAt(0) != null) {

			// Any scroll with a visible child clears loaded; only showLessons sets it again.
			loaded = false;

		
			final int top = view.getChildAt(0).getTop();

			// When the first visible item changes, the else branch resets the baseline without
			// showing or hiding the bar.
			if (this.firstVisibleItem == firstVisibleItem) {

				// Moving down by any amount hides the action bar. Moving up must exceed 10 px. For
				// example, last -20 and top -35 gives -15, which counts as down. Top -12 gives 8,
				// which is ignored, and the baseline is kept so small moves add up.
				final int scroll = top - lastScrollTop;

				if (scroll < 0 || scroll > 10) {

					if (top < lastScrollTop) {

						// Only a MainActivity host has its bar toggled; other hosts just move the
						// baseline.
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
