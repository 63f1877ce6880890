/*
 * Decides when to ask the user to rate the app and shows that prompt. Each call to app_launched
 * counts one launch in the "rate_app" preferences and records the time of the first call. The
 * dialog appears once at least three launches and three days have passed. The dialog's text is
 * Thai or English according to the "Language" flag in the "config" preferences. Choosing rate or
 * decline sets a flag that stops all later counting and prompts; Later leaves it unset.
 */
package com.jalvoza.thaivowelspart1;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

class RatingStars{
    /**
     * Set on each app_launched call and read by showRateDialog, so the dialog uses the language of
     * the latest call.
     */
    private static boolean CHECK_LANG =true;
    private static final String PREF_NAME = "config";
    private static final String LANGUAGE_NAME = "Language";
    //set App name
    private static final String APP_TITLE_ENG ="Thai Vowels Part 1";
    private static final String APP_TITLE_THAI ="สระไทย ตอนที่ 1";
    private static final String APP_PACKAGE_NAME ="com.jalvoza.thaivowelspart1";
    private static final String versionName = "1.0";
    private static final int versionCode = 2;

    //for shared pre
    private static final int DAYS_UNTIL_PROMPT = 3;
    /**
     * Example: launches one and two only count; the third call can prompt if three days have also
     * passed.
     */
    private static final int LAUNCHES_UNTIL_PROMPT = 3;
    private static final String SAVE_CONFIG = "dontshowagain";

    static void app_launched(Context ctx) {

        SharedPreferences sharedPreferences = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Missing key defaults to true, which selects the Thai texts.
        CHECK_LANG = sharedPreferences.getBoolean(LANGUAGE_NAME, true);

        SharedPreferences pref = ctx.getSharedPreferences("rate_app", Context.MODE_PRIVATE);

        // Once set, launches are no longer counted either.
        if (pref.getBoolean(SAVE_CONFIG, false)) {
            return;
        }

        SharedPreferences.Editor editor = pref.edit();

        // Increment launch counter
        long launch_count = pref.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        long date_firstLaunch = pref.getLong("date_first_launch", 0);
        // Zero marks "never recorded", so only the first counted call stores a timestamp.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_first_launch", date_firstLaunch);
        }

        // Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms fits in an int before being added to the
            // long timestamp. Example: first launch at t, third launch at t + 4 days, so the
            // dialog shows.
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                // The dialog keeps this editor, so its buttons write through the same editor
                // later.
                showRateDialog(ctx, editor);
            }
        }

        // Saves the count and first-launch time even when the dialog is shown; the button handlers
        // commit separately.
        editor.apply();
    }


    private static void showRateDialog(final Context ctx, final SharedPreferences.Editor editor) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

        String positive_txt, neutral_txt, not_txt, message, title_txt ,app_name;

        if(CHECK_LANG){
            message="ถ้าคุณสนุกหรือชอบ แอปสระไทย ตอนที่ 1 โปรดให้กำลังใจ โดยการให้คะแนน  \n ขอบคุณสำหรับการสนับสนุน!";
            // set text for thai language
            positive_txt = "ให้คะแนน ตอนนี้";
            not_txt = "ไม่ ขอบคุณ";
            neutral_txt = "ไว้ก่อน";
            title_txt="จัดอันดับ: ";
            app_name =APP_TITLE_THAI;
        }else{
            message="If you enjoy using "+ APP_TITLE_ENG+", please take a moment to rate it. Thanks for your support!";
            // set text for eng language
            positive_txt = "Rate Now";
            not_txt = "No, Thanks";
            neutral_txt = "Later";
            title_txt="Rated: ";
            app_name = APP_TITLE_ENG;
        }

        // Cannot be cancelled, so the user has to press one of the three buttons.
        builder.setMessage(message)
                .setTitle(title_txt + app_name+"\n (V."+versionName+"."+versionCode+")")
                .setIcon(ctx.getApplicationInfo().icon)  // this line shows the app icon
                .setCancelable(false)
                .setPositiveButton(positive_txt, (dialog, which) -> {
                    // Marks the prompt as done before trying to open the store, so it does not
                    // return even if the open fails.
                    editor.putBoolean(SAVE_CONFIG, true);
                    editor.commit();
                    try {
                        // When no app handles this store URI the exception is swallowed and the
                        // dialog still closes.
                        ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+APP_PACKAGE_NAME)));
                    } catch (ActivityNotFoundException e) {
                        // no store app to open the page
                    }

                    dialog.dismiss();
                })
                .setNeutralButton(neutral_txt,(dialog, which) -> dialog.dismiss())
                .setNegativeButton(not_txt,(dialog, id) -> {
                    if (editor != null) {
                        editor.putBoolean(SAVE_CONFIG, true);
                        editor.commit();
                    }
                    dialog.dismiss();
                });
        builder.create().show();
    }






}
