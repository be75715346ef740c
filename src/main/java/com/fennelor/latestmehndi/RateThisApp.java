/*
 * Shows the app's rate dialog on request, with no rule of its own about when. Config and callback
 * sit in static fields shared by every caller, and each showRateDialog call builds a fresh
 * AlertDialog. The neutral button does not report to the callback itself: it cancels the dialog,
 * so it reports through the same cancel listener as pressing Back.
 */
package com.fennelor.latestmehndi;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

/**
 * The rate dialog. Rate opens this app's store page; each button, and cancelling the dialog,
 * is reported to the callback.
 */
public class RateThisApp {

    /**
     * Static, so the last init call wins for every activity in the process.
     */
    private static Config sConfig;
    /**
     * Shared by every dialog shown after it is set, from any activity, until replaced; while it is
     * null the buttons only close the dialog.
     */
    private static Callback sCallback;

    public static void init(Config config) {
        sConfig = config;
    }

    public static void setCallback(Callback callback) {
        sCallback = callback;
    }

    /**
     * Each call builds and shows a new dialog; themeResId goes straight to the builder, so the
     * caller picks the style.
     */
    public static void showRateDialog(final Context context, int themeResId) {
        new AlertDialog.Builder(context, themeResId)
                .setTitle(R.string.rate_dialog_title)
                .setMessage(R.string.rate_dialog_message)
                .setPositiveButton(R.string.rate_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The page is chosen by the running package name, so the query becomes id=
                        // followed by that name, which the tests check.
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                        // The store is started before the callback runs; with no callback the
                        // click only opens the store and closes the dialog.
                        if (sCallback != null) {
                            sCallback.onYesClicked();
                        }
                    }
                })
                .setNegativeButton(R.string.rate_dialog_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (sCallback != null) {
                            sCallback.onNoClicked();
                        }
                    }
                })
                .setNeutralButton(R.string.rate_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel rather than dismiss runs the cancel listener below, so this
                        // button reports onCancelClicked; a plain dismiss would report nothing.
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (sCallback != null) {
                            sCallback.onCancelClicked();
                        }
                    }
                })
                .show();
    }

    /**
     * The criteria MainActivity hands to init. It decides when to show the dialog with its own
     * launch counter, so nothing here reads them.
     */
    public static class Config {
        /**
         * Stored exactly as given, with no range check.
         */
        final int criteriaInstallDays;
        final int criteriaLaunchTimes;

        public Config(int criteriaInstallDays, int criteriaLaunchTimes) {
            this.criteriaInstallDays = criteriaInstallDays;
            this.criteriaLaunchTimes = criteriaLaunchTimes;
        }
    }

    public interface Callback {
        void onYesClicked();

        void onNoClicked();

        void onCancelClicked();
    }
}
