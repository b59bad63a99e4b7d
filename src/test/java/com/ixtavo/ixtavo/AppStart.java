/*
 * Starts the app through StartTest.startApp, lets it run for three seconds against the test
 * server, then prints the text of every visible view on the main page.
 */
package com.ixtavo.ixtavo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtavo.ixtavo.activity.ScmyMainPageActivity;

import org.junit.Test;

/** The README's start: the app as its host starts it, against the server stand-in; prints the main page. */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("server: " + server.baseUrl());
        ScmyMainPageActivity main = StartTest.startApp();
        // The looper is idled again and again for three seconds so that replies from the server
        // land before printing.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            waitFor(() -> true);
        }
        System.out.println("== " + main.getClass().getSimpleName() + " ==");
        print(main.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view's whole subtree is skipped, since its children are not shown either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
