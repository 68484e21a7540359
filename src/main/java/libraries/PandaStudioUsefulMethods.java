package libraries;

import activities.ActivityMain;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import application.G;

import ir.studiopanda.app.bushasproom.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PandaStudioUsefulMethods{

    /**
     * @param input is a main string text
     * @param substring for size and position
     *
     * @return an highlighted text as a SpannableStringBuilder
     * */
    public static SpannableStringBuilder highlightedText(String input , String substring){

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Only the first occurrence is colored. substring must occur in input, or indexOf gives -1
        // and substring(0, -1) throws. Example: "abcab" with "ab" gives red "ab" followed by
        // "cab".
        spannableStringBuilder.append(input.substring(0 , input.indexOf(substring)));

        SpannableString spannableString= new SpannableString(substring);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(G.context.getResources().getColor(R.color.colorTextRed));
        spannableString.setSpan(foregroundColorSpan, 0, substring.length(), 0);
        spannableStringBuilder.append(spannableString);

        spannableStringBuilder.append(input.substring(input.indexOf(substring) + substring.length() , input.length()));

        return spannableStringBuilder;
    }

    /**
     * Find the Count String in a Main String.
     * @param haystack the String which contain the Count String.
     * @param needle the Count String in haystack.
     *
     * @return count the number of times that this needle appear in this haystack.
     * */
    public static int count(String haystack, String needle){

        int lastIndex = 0;
        int count = 0;

        // The search resumes one past each match's start, so matches may overlap: "aaa" contains
        // "aa" twice.
        while(lastIndex != -1){

            lastIndex = haystack.indexOf(needle, lastIndex);

            if(lastIndex != -1){
                count ++;
                lastIndex ++;
            }
        }
        return count;
    }

    /**
     * Find the Count Char in a Main String.
     * @param source the String which contain the Count Char.
     * @param needle the Counts Char in source.
     *
     * @return count the number of times that this needle appear in this source.
     * */
    public static int count(String source, char needle){

        return count(source , String.valueOf(needle));
    }

    /**
     * Find the position of the Nth Count String in a Main String.
     * @param haystack Main String.
     * @param needle the String that we want to search in source.
     * @param occurance the position time that this needle located in the haystack.
     *
     * @return count the position of this needle in this haystack.
     * */
    public static int findNthIndexOf(String haystack, String needle, int occurance){

        // needle is compiled as a regex, so "." matches any character, and matches do not overlap.
        // occurance is 1-based. Fewer matches, or occurance below 1, throw
        // IndexOutOfBoundsException.
        Matcher matcher = Pattern.compile(needle, Pattern.MULTILINE).matcher(haystack);
        int ret = -1;
        while (matcher.find()) {
            if (--occurance == 0) {
                ret = matcher.start();
                break;
            }
        }

        if (ret < 0) {
            throw new IndexOutOfBoundsException();
        }

        return ret;
    }

    /**
     * Unlike the String overload, count is 0-based and -1 means too few. Example: "a,b,c" with ','
     * and count 1 returns 3.
     */
    public static int findNthIndexOf(final String sourceString, final char searchedChar, int count) {
        int pos = sourceString.indexOf(searchedChar, 0);
        while (count-- > 0 && pos != -1) {
            pos = sourceString.indexOf(searchedChar, pos + 1);
        }

        return pos;
    }

    /**
     * Removes the ' and " characters from the text of an EditText .
     *
     * @param editText is an editText for remove its text injection .
     * */
    public static void clearInjection(EditText editText){
        // Two passes: single quotes first, then double quotes. Each pass replaces the whole text.
        editText.setText(editText.getText().toString().replaceAll("'" , ""));
        editText.setText(editText.getText().toString().replaceAll("\"" , ""));
    }

    /**
     * @param listView is an input of ListView .The height of ListView will set by each item size .
     * */
    public static void setListViewHeightBasedOnChildren(ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();
        // With no adapter, the height is left unchanged.
        if (listAdapter == null) {
            return;
        }

        int height = listView.getPaddingTop() + listView.getPaddingBottom();
        for (int index = 0; index < listAdapter.getCount(); index++) {

            // Each item gets a fresh view, since no convertView is passed, and is measured with no
            // limits. Group items get wrap-content params first because a view made without a
            // parent may carry none.
            View item = listAdapter.getView(index, null, listView);
            if (item instanceof ViewGroup)
                item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }

        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        // One divider sits between each pair of items. Example: 3 items of 40px, a 2px divider and
        // no padding give 124px.
        layoutParams.height = height + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0)) ;
        listView.setLayoutParams(layoutParams);
    }

    /**
     * Check if the given package is installed or not.
     *
     * @param packageName is an application package name .
     * */
    public static boolean isPackageInstalled(String packageName){
        PackageManager packageManager = G.context.getPackageManager();
        boolean isInstalled;
        try {
            // The flag affects only the returned info. A thrown NameNotFoundException means the
            // package is not installed.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException exception) {
            exception.printStackTrace();
            isInstalled = false;
        }
        return isInstalled;
    }

    /**
     * When we want to open a Other's Application .
     *
     * @param context belong to your current page class .
     * @param packageName is an package name of another application .
     *
     * @return true if it was open successfully .
     * */
    public static boolean openApp(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // This is null when the package is absent or has no launcher activity.
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        } else {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(intent);
            return true;
        }
    }

    /**
     * close all activities and exit .
     * */
    public static void closeApp(){
        Intent closeBushasproom = new Intent(G.currentActivity , ActivityMain.class);
        // Activities above ActivityMain are closed, and the EXIT extra goes to ActivityMain to
        // read.
        closeBushasproom.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        closeBushasproom.putExtra("EXIT" , true);
        G.currentActivity.startActivity(closeBushasproom);
    }

    /**
     * This is used for open a webpage .
     *
     * @param url is the inputted url .
     * */
    public static void urlIntent(String url){
        // Without a connection, a toast is shown and nothing is opened.
        if (ConnectionDetector.isConnectingToInternet()){
            Intent openUrl = new Intent(Intent.ACTION_VIEW , Uri.parse(url));
            G.currentActivity.startActivity(openUrl);
        }else
            Toast.makeText(G.context, R.string.internet_disconnect, Toast.LENGTH_LONG).show();
    }

    /**
     * This method is getting user MAC address .
     *
     * @return user MAC address .(if user is not connecting to internet we will pass 0000)
     * */
    public static String getMac(){
        // The check covers any connection, not Wi-Fi alone, yet the MAC address is read from the
        // Wi-Fi service.
        if (ConnectionDetector.isConnectingToInternet()){
            WifiManager wifiManager = (WifiManager) G.context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();

            return wifiInfo.getMacAddress();
        }
        else
            return "0000";
    }

    /**
     * This method is getting user imei address .
     *
     * @return user imei address .
     * */
    public static String getImei(){

        TelephonyManager telephonyManager = (TelephonyManager) G.context.getSystemService(Context.TELEPHONY_SERVICE);

        // This needs the READ_PHONE_STATE permission and can be null on devices without telephony.
        return telephonyManager.getDeviceId();
    }
}
