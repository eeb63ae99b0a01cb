/*
 * Stand-in for EasyPermissions' AppSettingsDialog (pub.devrel.easypermissions; only its AndroidX
 * 3.0.0 is served): a dialog with the given title and rationale whose positive button opens this
 * app's page in the system settings; the negative button closes it.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsDialog {

    private final Builder mBuilder;

    private AppSettingsDialog(Builder builder) {
        mBuilder = builder;
    }

    public void show() {
        final Activity activity = mBuilder.activity;
        new AlertDialog.Builder(activity)
                .setTitle(mBuilder.title)
                .setMessage(mBuilder.rationale)
                .setPositiveButton(mBuilder.positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        // The settings page is opened with startActivity, so no result comes back
                        // to the activity, whereas the library opens it for a result that reaches
                        // onActivityResult.
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton(mBuilder.negativeButton, null)
                .show();
    }

    public static class Builder {
        private final Activity activity;
        /**
         * An unset title or rationale stays null and the dialog shows none, whereas the library
         * falls back to its own default texts.
         */
        private String title;
        private String rationale;
        private String positiveButton = "确定";
        private String negativeButton = "取消";

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setPositiveButton(String text) {
            positiveButton = text;
            return this;
        }

        public Builder setNegativeButton(String text) {
            negativeButton = text;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
