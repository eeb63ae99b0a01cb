/*
 * Saves user 2's enterprise info from an empty form and then edits it. The picture comes back
 * through a played ACTION_PICK result from the gallery, and isThePicture checks the ImageView's
 * bitmap colour to tell that it arrived. The type, a three-level area and the text fields follow.
 * The store must then hold the name, the type id, the area and street joined with hyphens, and an
 * uploaded picture URL. Reopening the form shows the saved values, and a second save changes the
 * contact without adding a second record.
 */
package com.quadavan.app.activity.Issue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.quadavan.app.MainActivity;
import com.quadavan.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** 企业信息: picture from the gallery, type, area, the fields; saved, then opened again and edited. */
public class Activity_InfoIssueTest extends IssueTest {

    @Test
    public void publishesThenEditsTheEnterpriseInfo() throws Exception {
        MainActivity main = login(openMain(), "13800138002", "123456");
        Activity_InfoIssue form = publish(main, R.id.enterprise_information, Activity_InfoIssue.class);
        waitFor("the form", () -> shows("企业尚未认证"));
        // No picture has been chosen yet, so the save stops at the picture check.
        click(form.findViewById(R.id.issue_base_save));
        toast("请选择图片");

        // the picture: the gallery (the system's, played here) returns one from MediaStore
        click(form.findViewById(R.id.issue_issue_uploading));
        // The form must start a pick-for-result with ACTION_PICK, and its intent is the one the
        // result is sent back for.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Adds one image to the gallery before the result refers to it, so the form has a
        // MediaStore entry to load.
        addGalleryImages(1);
        Uri picture = Uri.parse("content://media/external/images/media/1");
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        ImageView image = form.findViewById(R.id.issue_issue_uploading);
        waitFor("the picture", () -> isThePicture(image.getDrawable()));

        tap("请选择企业类型");
        tap("勘察设计");
        tap("请选择企业属地");
        choose("河南省");
        choose("洛阳市");
        choose("涧西区");
        type(R.id.issue_issue_company_name, "洛阳勘测设计有限公司");
        type(R.id.issue_issue_company_site, "中州路9号");
        type(R.id.issue_issue_contacts_name, "李强");
        type(R.id.issue_issue_phone, "13912345678");
        type(R.id.issue_issue_ZZLX, "工程勘察专业乙级");
        type(R.id.issue_issue_synopsis, "承接岩土勘察与工程测量。");
        click(form.findViewById(R.id.issue_base_save));
        waitFor("the main screen", () -> host.current == main);
        JsonObject saved = host.backend.store.find("enterprise", "user_id", 2);
        assertEquals("洛阳勘测设计有限公司", saved.get("enterprise_name").getAsString());
        // The chosen 勘察设计 is stored as its type id "24", not as the label.
        assertEquals("24", saved.get("enterprise_type").getAsString());
        assertEquals("河南省-洛阳市-涧西区-中州路9号", saved.get("address").getAsString());
        assertTrue(saved.get("picture_url").getAsString().contains("/upload/"));

        // opened again, the form shows what was saved; a changed contact is stored
        form = publish(main, R.id.enterprise_information, Activity_InfoIssue.class);
        waitFor("the saved info", () -> shows("洛阳勘测设计有限公司") && shows("河南省-洛阳市-涧西区") && shows("勘察设计"));
        type(R.id.issue_issue_contacts_name, "赵工");
        ImageView again = form.findViewById(R.id.issue_issue_uploading);
        waitFor("the saved picture", () -> isThePicture(again.getDrawable()));
        click(form.findViewById(R.id.issue_base_save));
        waitFor("the main screen", () -> host.current == main);
        assertEquals("赵工", host.backend.store.find("enterprise", "user_id", 2).get("contacts").getAsString());
        // Exactly one enterprise record for user 2 remains after two saves, so the second save
        // updated the first.
        assertEquals(1, host.backend.store.where("enterprise", e -> e.has("user_id") && e.get("user_id").getAsInt() == 2).size());
    }

    /** Whether the drawable shows the gallery's picture (one colour, 0x305090). */
    private static boolean isThePicture(Drawable drawable) {
        // Any drawable that is not a bitmap, including none at all, counts as not being the
        // picture.
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Samples only the centre pixel and allows a difference of less than 24 per channel, so
        // small shifts from scaling or decoding still pass. For example, red 0x40 is 16 away and
        // passes, while red 0x48 is 24 away and fails.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Math.abs(Color.red(pixel) - 0x30) < 24 && Math.abs(Color.green(pixel) - 0x50) < 24
                && Math.abs(Color.blue(pixel) - 0x90) < 24;
    }
}
