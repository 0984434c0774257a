/*
 * Performs one of three outbound actions for a button, chosen by the id fixed at construction:
 * composing mail, opening this app's store listing, or opening a social page. Each branch builds
 * an implicit intent. Where a preferred handler may be absent, the branch falls back to a second
 * intent.
 */
package com.brinolio.trazamicurva.outter.views;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.adeler.trazacurvas.R;

/**
 * The host is always the AboutAdelerActivity, because every branch starts its intent from that activity.
 */
public final class AboutLinkClickListener implements View.OnClickListener {

    public AboutLinkClickListener(int id, AboutAdelerActivity activity) {
        linkId = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (linkId) {
            case 0:
                // ACTION_SENDTO with a bare mailto: URI limits handlers to mail apps, while the
                // address and subject come from string resources.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{activity.getResources().getString(R.string.adeler_mail)});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.adeler_mail_subject));
                // If no app resolves the intent, the tap does nothing rather than throwing.
                if (emailIntent.resolveActivity(activity.getPackageManager()) != null)
                    activity.startActivity(emailIntent);
                break;
            case 1:
                // The listing is for the running app's own package, unlike the fixed packages in
                // AboutAdelerActivity.
                String appPackageName = activity.getPackageName();
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }

                break;
            case 2:

                // Any exception from the app-scheme intent, not only a missing handler, switches
                // to the web address.
                try {

                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000000")));

                } catch (Exception e) {

                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/samplestudio")));
                }
                break;
            default:
                throw null;
        }
    }

    @SuppressWarnings("FieldCanBeLocal")
    public final int linkId;
    public final AboutAdelerActivity activity;

}
