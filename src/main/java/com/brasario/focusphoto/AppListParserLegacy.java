/*
 * Downloads an XML feed of apps from a URL and builds AppInfo records into MainActivity.appList,
 * fetching each record's image over HTTP as it is met. parseXmlData steps through pull-parser
 * events: an opening apps element starts a new list, an opening app starts a record, image, name
 * and url set its fields, and a closing app appends it. Parsing ends at the closing apps element
 * or at document end. Errors are logged and never rethrown, so a caller sees only the list as it
 * stands afterwards.
 */
package com.brasario.focusphoto;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class AppListParserLegacy
{

    public AppListParserLegacy()
    {
        finished = false;
    }

    /**
     * Requests imageUrl and decodes the body; the result is null on any IOException, a malformed
     * URL included, or when BitmapFactory cannot decode the bytes.
     */
    private static Bitmap downloadBitmap(String imageUrl)
    {
        Bitmap bitmap = null;
        try
        {
            HttpURLConnection httpurlconnection = (HttpURLConnection)(new URL(imageUrl)).openConnection();
            httpurlconnection.setDoInput(true);
            httpurlconnection.connect();
            InputStream inputstream = httpurlconnection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputstream);
            inputstream.close();
            httpurlconnection.disconnect();
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
        }
        return bitmap;
    }

    public final void parseXmlData(String feedUrl)
    {
        try
        {
            appsTag = "apps";
            appTag = "app";
            imageTag = "image";
            nameTag = "name";
            urlTag = "url";
            Log.i("Parsing:", "Connecting to website");
            xmlPullParserFactory = XmlPullParserFactory.newInstance();
            // Namespace processing makes getName return local names without prefixes, so prefixed
            // elements still match the tag names.
            xmlPullParserFactory.setNamespaceAware(true);
            parser = xmlPullParserFactory.newPullParser();
            url = new URL(feedUrl);
            connection = url.openConnection();
            connection.setUseCaches(false);
            // This limit applies only to connecting; with no read timeout set, a feed that stops
            // sending can hold this thread.
            connection.setConnectTimeout(30000);
            // Characters are decoded with the platform default charset, because the parser is
            // given a reader rather than a byte stream.
            reader = new InputStreamReader(connection.getInputStream());
            parser.setInput(reader);
            Log.i("Parsing:", "start parsing");
            // finished is never reset, so each instance parses one feed.
            for(eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT && !finished; eventType = parser.next())
                switch(eventType)
                {
                case XmlPullParser.START_DOCUMENT:
                case XmlPullParser.END_DOCUMENT:
                default:
                    break;

                // Names compare ignoring case, so <APP> matches too.
                case XmlPullParser.START_TAG:
                    try
                    {
                        currentTag = parser.getName();
                        if(currentTag.equalsIgnoreCase(appsTag))
                            MainActivity.appList = new ArrayList();
                        else
                        if(currentTag.equalsIgnoreCase(appTag))
                            currentApp = new AppInfo();
                        else
                        if(currentTag.equalsIgnoreCase(imageTag))
                        {
                            // nextText returns the text and leaves the parser on the element's end
                            // tag, which next() then steps over, so closing image, name and url
                            // never reach the END_TAG branch.
                            currentApp.setImage(downloadBitmap(parser.nextText()));
                        } else
                        if(currentTag.equalsIgnoreCase(nameTag))
                            currentApp.setAppName(parser.nextText());
                        else
                        if(currentTag.equalsIgnoreCase(urlTag))
                            currentApp.setAppUrl(parser.nextText());
                    }
                    catch(Exception exception)
                    {
                        // The handler redoes the dispatch for the failing tag: apps gets a new
                        // list and skips the log, image becomes null, and name and url read text
                        // again; a second throw leaves through the outer handler.
                        if(currentTag.equalsIgnoreCase(appsTag))
                        {
                            MainActivity.appList = new ArrayList();
                            continue;
                        }
                        if(currentTag.equalsIgnoreCase(appTag))
                            currentApp = new AppInfo();
                        else
                        if(currentTag.equalsIgnoreCase(imageTag))
                            currentApp.setImage(null);
                        else
                        if(currentTag.equalsIgnoreCase(nameTag))
                            currentApp.setAppName(parser.nextText());
                        else
                        if(currentTag.equalsIgnoreCase(urlTag))
                            currentApp.setAppUrl(parser.nextText());
                        Log.e("Exception in parsing data", exception.getMessage());
                    }
                    continue;

                // A closing app appends the record. image, name and url must sit inside
                // an app; with no current app the error escapes the per-tag handler and ends the
                // parse.
                case XmlPullParser.END_TAG:
                    if(parser.getName() != null)
                        currentTag = parser.getName();
                    if(currentTag.equalsIgnoreCase(appTag))
                    {
                        MainActivity.appList.add(currentApp);
                        // With the record cleared, a stray field after this app fails instead of
                        // changing the record already in the list.
                        currentApp = null;
                        continue;
                    }
                    if(currentTag.equalsIgnoreCase(appsTag))
                        finished = true;
                    continue;
                }

            Log.i("Parsing:", "end parsing");
        }
        catch(Exception exception1)
        {
            Log.i("Parsing:", "exception in parsing");
            // appList keeps the records appended before the failure.
            Log.e("in XMLDataParse", exception1.getMessage());
        }
        finally
        {
            try
            {
                // reader stays null when the URL or the connection fails before it is created.
                if(reader != null)
                    reader.close();
            }
            catch(IOException ioexception)
            {
                ioexception.printStackTrace();
            }
        }
    }

    private boolean finished;
    /**
     * Record under construction; null before the first app and between apps.
     */
    private AppInfo currentApp;
    private String currentTag;
    private String appsTag;
    private String appTag;
    private String imageTag;
    private String nameTag;
    private String urlTag;
    private InputStreamReader reader;
    private URL url;
    private XmlPullParserFactory xmlPullParserFactory;
    private XmlPullParser parser;
    private URLConnection connection;
    private int eventType;
}
