/*
 * Fetches a translation in the background and shows its trans field as a custom toast on
 * Mp3Activity. fetchText joins the bodies of all the given URLs into one string. applyTranslation
 * parses that string on the UI thread, and shows nothing while the activity is fullscreen.
 */
package voa.learning.english.special;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

class TranslationTask extends AsyncTask
{
  final Mp3Activity activity;

  TranslationTask(Mp3Activity activity)
  {
    this.activity = activity;
  }

  protected String fetchText(String[] urls)
  {
    // Starts empty, so a failed request adds nothing; if every request fails, parsing the empty
    // text fails in applyTranslation and is only printed.
    String str = "";

    for (int i = 0; i < urls.length; i++) {
        String url = urls[i];
      DefaultHttpClient client = new DefaultHttpClient();
      HttpGet get = new HttpGet(url);
      try
      {
        BufferedReader reader = new BufferedReader(new InputStreamReader(client.execute(get).getEntity().getContent()));

        while (true)
        {
          String line = reader.readLine();
          if (line == null)
            break;
          // Line breaks are dropped as lines are appended; between JSON tokens they are only
          // whitespace.
          str = str + line;
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      finally
      {
        // Closes the connection and with it the response stream.
        client.getConnectionManager().shutdown();
      }
    }
    return str;
  }

  protected void applyTranslation(String result)
  {
    if (activity.isFullscreen)
      return;

    try
    {
      // Expects an object with a trans field; a missing field or a body that is not JSON throws
      // JSONException, which is printed, and no toast appears.
      String translation = new JSONObject(result).getString("trans");
      activity.showCustomToast(translation);
    }
    catch (JSONException jex)
    {
      jex.printStackTrace();
    }
  }

  @Override
  protected Object doInBackground(Object[] params)
  {
    return fetchText((String[])params);
  }

  @Override
  protected void onPostExecute(Object result)
  {
    applyTranslation((String)result);
  }
}
