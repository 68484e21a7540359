/*
 * Robolectric tests of the static helpers in PandaStudioUsefulMethods: text search, highlighting
 * and quote stripping, list height, package checks, and device identifiers. Most calls rely on
 * G.context, which the test application sets before each test. Device values are planted through
 * shadows of the system services before the helpers read them.
 */
package libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activities.ActivityAbout;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import application.G;

import ir.studiopanda.app.bushasproom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PandaStudioUsefulMethodsTest {

    @Test
    public void textUtilities() {
        // "abcab" contains "ab" twice, but only the first match, 0 to 2, is expected to be
        // colored.
        SpannableStringBuilder highlighted = PandaStudioUsefulMethods.highlightedText("abcab", "ab");
        assertEquals("abcab", highlighted.toString());
        ForegroundColorSpan[] spans = highlighted.getSpans(0, highlighted.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, highlighted.getSpanStart(spans[0]));
        assertEquals(2, highlighted.getSpanEnd(spans[0]));
        assertEquals(G.context.getResources().getColor(R.color.colorTextRed), spans[0].getForegroundColor());

        // Counting "aa" in "aaa" gives 2, so string matches may overlap; the char version counts
        // every comma, including the trailing one.
        assertEquals(2, PandaStudioUsefulMethods.count("aaa", "aa"));
        assertEquals(3, PandaStudioUsefulMethods.count("a,b,c,", ','));

        // The regex version counts n from 1: n=2 finds the second dot at 3, and n=3, past the last
        // match, throws. The char version counts from 0: n=1 finds the second comma at 3, and n=2
        // gives -1.
        assertEquals(3, PandaStudioUsefulMethods.findNthIndexOf("a.b.c", "\\.", 2));
        assertEquals(3, PandaStudioUsefulMethods.findNthIndexOf("a,b,c", ',', 1));
        assertEquals(-1, PandaStudioUsefulMethods.findNthIndexOf("a,b,c", ',', 2));
        try {
            PandaStudioUsefulMethods.findNthIndexOf("a.b.c", "\\.", 3);
            throw new AssertionError("too few matches must throw");
        } catch (IndexOutOfBoundsException expected) {
        }

        EditText editText = new EditText(G.context);
        editText.setText("it's \"x\"");
        // Both single and double quotes are removed in place, so it's "x" becomes its x.
        PandaStudioUsefulMethods.clearInjection(editText);
        assertEquals("its x", editText.getText().toString());
    }

    @Test
    public void listViewHeightIsItsItemsDividersAndPadding() {
        ListView listView = new ListView(G.context);
        // With no adapter the helper leaves the height as set, 7.
        listView.setLayoutParams(new ViewGroup.LayoutParams(100, 7));
        PandaStudioUsefulMethods.setListViewHeightBasedOnChildren(listView);
        assertEquals(7, listView.getLayoutParams().height);

        listView.setAdapter(new ArrayAdapter<String>(G.context, 0, new String[]{"a", "b", "c"}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View item = new View(G.context);
                item.setMinimumHeight(40);
                return item;
            }
        });
        listView.setDividerHeight(2);
        listView.setPadding(0, 5, 0, 5);
        PandaStudioUsefulMethods.setListViewHeightBasedOnChildren(listView);
        // Height is the sum of the items, the dividers between them, and the top plus bottom
        // padding: 3*40 + 2*2 + 10 = 134.
        assertEquals(3 * 40 + 2 * 2 + 10, listView.getLayoutParams().height);

        listView.setAdapter(new ArrayAdapter<String>(G.context, 0));
        listView.setDividerHeight(1);
        listView.setPadding(0, 0, 0, 0);
        PandaStudioUsefulMethods.setListViewHeightBasedOnChildren(listView);
        // An empty adapter with no padding gives 0, even with a divider height of 1.
        assertEquals(0, listView.getLayoutParams().height);
    }

    @Test
    public void appUtilities() {
        ActivityAbout activity = Robolectric.buildActivity(ActivityAbout.class).setup().get();
        // The app's own package counts as installed. openApp returns false for an unknown package
        // and, for a known one, starts its launcher intent.
        assertTrue(PandaStudioUsefulMethods.isPackageInstalled(G.context.getPackageName()));
        assertFalse(PandaStudioUsefulMethods.isPackageInstalled("example.not.installed"));
        assertFalse(PandaStudioUsefulMethods.openApp(activity, "example.not.installed"));
        assertTrue(PandaStudioUsefulMethods.openApp(activity, G.context.getPackageName()));
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory("android.intent.category.LAUNCHER"));
    }

    @Test
    public void deviceInfo() {
        WifiManager wifiManager = (WifiManager) G.context.getSystemService(Context.WIFI_SERVICE);
        // The MAC is read from WifiManager's connection info; with no active network, getMac
        // returns a fixed fallback instead.
        shadowOf(wifiManager.getConnectionInfo()).setMacAddress("01:23:45:67:89:ab");
        assertEquals("01:23:45:67:89:ab", PandaStudioUsefulMethods.getMac());
        shadowOf((ConnectivityManager) G.context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("0000", PandaStudioUsefulMethods.getMac());

        // The permission is granted before the shadow's device id is set, and getImei must return
        // that id.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) G.context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        assertEquals("356938035643809", PandaStudioUsefulMethods.getImei());
    }
}
