/*
 * Loads a category's posts for CategoryListFragment. doInBackground downloads the URL bodies into
 * one string. onPostExecute, on the UI thread, parses its videos array into Post objects and
 * passes them to showItems, unless the fragment is already destroyed. A network or parse failure
 * is printed and leaves the fragment without a list and with its progress bar showing.
 */
package voa.learning.english.special;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import voa.learning.english.special.model.Post;

class VideoListTask extends AsyncTask {
    /**
     * Held for the whole task; the destroyed flag checked before parsing keeps a dead fragment's
     * views untouched.
     */
    final CategoryListFragment fragment;

    VideoListTask(final CategoryListFragment fragment) {
        this.fragment = fragment;
    }

    protected String fetchJson(final String... urls) {
        // Stays empty if every request fails; new JSONObject then throws JSONException, which
        // parseVideos catches.
        String json = "";
        for (final String url : urls) {
            final DefaultHttpClient client = new DefaultHttpClient();
            final HttpGet get = new HttpGet(url);
            try {
                final HttpResponse response = client.execute(get);
                final InputStream iStream = response.getEntity().getContent();
                final BufferedReader reader = new BufferedReader(new InputStreamReader(iStream));

                String line = "";
                while ((line = reader.readLine()) != null) {
                    json = json + line;
                }
            } catch (final Exception e) {
                e.printStackTrace();
            } finally {
                // Closes the connection and with it the response stream.
                client.getConnectionManager().shutdown();
            }
        }
        return json;
    }

    protected void parseVideos(final String json) {
        // A result that arrives after onDestroy is dropped before any parsing.
        if (fragment.destroyed) {
            return;
        }
        try {
            final JSONObject jsonObj = new JSONObject(json);
            // Each entry must have all ten keys read below; one missing key throws and discards
            // the whole list, not just that entry.
            final JSONArray videos = jsonObj.getJSONArray("videos");
            final ArrayList items = new ArrayList();
            for (int i = 0; i < videos.length(); i++) {
                final JSONObject jsonVideo = videos.getJSONObject(i);
                final Post item = new Post();
                item.setVideoId(jsonVideo.getString("videoid"));
                item.setTitle(jsonVideo.getString("title"));
                item.setContent(jsonVideo.getString("content"));
                item.setListen(jsonVideo.getString("listen"));
                // idcat becomes the category id that onItemClick parses as an integer, where 1
                // opens Mp3Activity.
                item.setCategoryId(jsonVideo.getString("idcat"));
                item.setMp3(jsonVideo.getString("mp3"));
                item.setLinkMp3(jsonVideo.getString("linkmp3"));
                item.setThumbnail(jsonVideo.getString("thumbnaix"));
                item.setPostId(jsonVideo.getString("id"));
                item.setTimePost(jsonVideo.getString("timepost"));
                items.add(item);
            }
            fragment.showItems(items);
            fragment.items = items;

        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(final Object... params) {
        return fetchJson((String[]) params);
    }

    @Override
    protected void onPostExecute(final Object result) {
        parseVideos((String) result);
    }
}
