/*
 * Drives the four certification forms (identity, property, education, vehicle) and the overview
 * screen that lists their states. review edits the backend's certifications list directly, so a
 * state can be set before the overview loads. submitted then looks up the member's row of a kind
 * and requires status 0. Photos go through the real album dialog: pickPhoto writes a file into the
 * public Pictures folder, opens the album from the image view, picks the first cell, confirms, and
 * waits for the dialog to close. refuses checks that a click produced exactly one new toast with
 * the expected text.
 */
package com.example.marry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import backend.ApiServer;

import com.example.marry.AppTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Function;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CertificationTest extends AppTestBase {

    /** C1: each row shows its state; a pending one refuses to open, the others open their form. */
    @Test
    public void overviewShowsEachStateAndBlocksPendingOnes() {
        JsonObject member = signIn("13800000002");
        // Status 0 is shown as pending and 2 as refused. Identity gets no row, so it shows its
        // not-certified text.
        review(member, "house", "0");
        review(member, "education", "2");
        review(member, "car", "2");
        // The overview waits only until the property row shows pending; the other rows are read
        // right after.
        MyCertificationActivity overview = overview(o -> o.tvFwStatus, "待审核");
        assertEquals("未认证", overview.tvSfStatus.getText().toString());
        assertEquals("已拒绝", overview.tvXlStatus.getText().toString());
        assertEquals("已拒绝", overview.tvClStatus.getText().toString());

        // A pending row answers with a toast and must start no activity.
        click(overview.lineFwrz);
        assertEquals("审核中,暂不可操作", latestToast());
        // getNextStartedActivity takes the intent off the queue, so the null here also shows that
        // nothing earlier is still waiting there.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(overview.lineXlRz);
        assertEquals(EducationCertificationActivity.class.getName(), waitForStarted().getComponent().getClassName());

        // overview launches a new screen, which loads the states again and must now show the car
        // row as passed.
        review(member, "car", "1");
        overview(o -> o.tvClStatus, "已通过");
    }

    /** C1: before the states have loaded (here the request fails) a row opens nothing. */
    @Test
    public void rowsOpenNothingWithoutTheStates() {
        signIn("13800000002");
        // Every call to the states endpoint fails with this message, which the screen shows as a
        // toast.
        server.route("home/member/my_renzheng", call -> {
            throw new ApiServer.Fail("网络繁忙");
        });
        MyCertificationActivity overview = launch(MyCertificationActivity.class);
        waitForToast("网络繁忙");
        // Each of the four rows is clicked; with no states loaded, none of them may start an
        // activity.
        for (View row : new View[]{overview.lineSfrz, overview.lineFwrz, overview.lineXlRz, overview.lineClrz}) click(row);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** C2-C5: a photo that can't be compressed or a refused upload closes the dialog and leaves no picture. */
    @Test
    public void aBrokenPhotoOrARefusedUploadLeavesNoPicture() throws Exception {
        signIn("13800000002");
        // Every upload is refused, so even a readable photo leaves its image unset.
        server.route("home/upload/image", call -> {
            throw new ApiServer.Fail("上传失败");
        });
        PropertyCertificationActivity property = launch(PropertyCertificationActivity.class);
        type(property.edHouseNum, "FC-001");
        pickPhoto(property.ivHouseImage);
        // The second pick writes 300 KB of zero bytes, which no image decoder accepts. Both the
        // refused upload and this broken file must leave the image unset, so submitting still asks
        // for a picture.
        pickPhoto(property.ivHouseImage, new byte[300 * 1024]);
        refuses(property.btnSubmit, "请选择证件图片");

        VehicleCertificationActivity vehicle = launch(VehicleCertificationActivity.class);
        type(vehicle.edCarCode, "FC-001");
        pickPhoto(vehicle.ivCertificateImage);
        pickPhoto(vehicle.ivCertificateImage, new byte[300 * 1024]);
        refuses(vehicle.btnSubmit, "请选择证件图片");

        EducationCertificationActivity education = launch(EducationCertificationActivity.class);
        type(education.edCertificateNum, "FC-001");
        // Education is tried with the refused upload only, not with the broken file.
        pickPhoto(education.ivCertificateImage);
        refuses(education.btnSubmit, "请选择证件图片");

        IdentityAuthenticationActivity identity = launch(IdentityAuthenticationActivity.class);
        type(identity.edName, "张三");
        type(identity.edIdNum, "110101199001011234");
        // For identity, the front image gets the refused upload and the back image gets the broken
        // file; either one missing blocks submitting.
        pickPhoto(identity.ivId1);
        pickPhoto(identity.ivId2, new byte[300 * 1024]);
        refuses(identity.btnSubmit, "请选择证件图片");
    }

    /** C2: name, ID number and both photos, each missing one refused by its toast. */
    @Test
    public void identityNeedsEveryFieldAndIsThenPending() throws Exception {
        JsonObject member = signIn("13800000002");
        IdentityAuthenticationActivity form = launch(IdentityAuthenticationActivity.class);
        // The checks run in a fixed order: name, ID number, then the photos. Each refusal must
        // name the first thing still missing.
        refuses(form.btnSubmit, "请输入您的姓名");
        type(form.edName, "张三");
        refuses(form.btnSubmit, "请输入您的身份证号");
        type(form.edIdNum, "110101199001011234");
        refuses(form.btnSubmit, "请选择证件图片");
        pickPhoto(form.ivId1);
        // One photo is not enough; the same toast repeats until the back image is picked too.
        refuses(form.btnSubmit, "请选择证件图片");
        pickPhoto(form.ivId2);

        click(form.btnSubmit);
        waitForToast("上传成功");
        // After the success toast, the form finishes itself.
        assertTrue(form.isFinishing());
        JsonObject sent = submitted(member, "identity");
        assertEquals("110101199001011234", sent.get("id_number").getAsString());
        // Both image fields must hold keys the store can resolve to uploaded files, so the photos
        // went through the upload endpoint before the form was sent.
        assertNotNull(server.store.uploaded(sent.get("zheng_image").getAsString()));
        assertNotNull(server.store.uploaded(sent.get("fan_image").getAsString()));
        overview(o -> o.tvSfStatus, "待审核");
    }

    /** C3 */
    @Test
    public void propertyIsSubmittedForReview() throws Exception {
        JsonObject member = signIn("13800000002");
        PropertyCertificationActivity form = launch(PropertyCertificationActivity.class);
        submit(form.edHouseNum, form.ivHouseImage, form.btnSubmit);
        // The property number is stored under name, while the education and vehicle forms use
        // number.
        assertEquals("FC-001", submitted(member, "house").get("name").getAsString());
        overview(o -> o.tvFwStatus, "待审核");
    }

    /** C4 */
    @Test
    public void educationIsSubmittedForReview() throws Exception {
        JsonObject member = signIn("13800000002");
        EducationCertificationActivity form = launch(EducationCertificationActivity.class);
        submit(form.edCertificateNum, form.ivCertificateImage, form.btnSubmit);
        assertEquals("FC-001", submitted(member, "education").get("number").getAsString());
        overview(o -> o.tvXlStatus, "待审核");
    }

    /** C5 */
    @Test
    public void vehicleIsSubmittedForReview() throws Exception {
        JsonObject member = signIn("13800000002");
        VehicleCertificationActivity form = launch(VehicleCertificationActivity.class);
        submit(form.edCarCode, form.ivCertificateImage, form.btnSubmit);
        assertEquals("FC-001", submitted(member, "car").get("number").getAsString());
        overview(o -> o.tvClStatus, "待审核");
    }

    /** The overview once its states have loaded. */
    private static MyCertificationActivity overview(Function<MyCertificationActivity, TextView> row, String state) {
        MyCertificationActivity overview = launch(MyCertificationActivity.class);
        // The wait idles the looper until the row shows the state or the base class's deadline
        // passes.
        waitUntil("a row " + state, () -> state.contentEquals(row.apply(overview).getText()));
        return overview;
    }

    /** The reviewer's own edit of the store: the member's certification of this kind gets this state. */
    private void review(JsonObject member, String kind, String status) {
        // Updates the member's existing row of this kind in place, or adds a new one, so the
        // overview's next load reflects it.
        JsonObject c = certification(member, kind);
        if (c == null) {
            c = new JsonObject();
            c.addProperty("member", member.get("id").getAsString());
            c.addProperty("kind", kind);
            server.store.list("certifications").add(c);
        }
        c.addProperty("status", status);
    }

    private JsonObject certification(JsonObject member, String kind) {
        // Returns the first of the member's rows with this kind; later duplicates are ignored.
        for (JsonObject c : server.store.all("certifications", "member", member.get("id").getAsString())) {
            if (c.get("kind").getAsString().equals(kind)) return c;
        }
        return null;
    }

    /** The member's submission of this kind, pending review. */
    private JsonObject submitted(JsonObject member, String kind) {
        JsonObject c = certification(member, kind);
        // A fresh submission must be stored with status 0, the value review uses for pending.
        assertEquals("0", c.get("status").getAsString());
        return c;
    }

    private void submit(EditText number, ImageView image, TextView button) throws Exception {
        type(number, "FC-001");
        pickPhoto(image);
        click(button);
        waitForToast("上传成功");
    }

    private static void refuses(TextView button, String toast) {
        // Counting toasts, rather than only reading the latest one, makes the check fail when no
        // new toast appears and an old one has the same text.
        int shown = ShadowToast.shownToastCount();
        click(button);
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals(toast, latestToast());
    }

    /** Picks a photo from the device's Pictures through the album and waits for its upload to land. */
    private static void pickPhoto(ImageView view) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 2x2 four-colour bitmap encoded as a valid PNG.
        Bitmap.createBitmap(new int[]{Color.RED, Color.BLUE, Color.GREEN, Color.BLACK}, 2, 2, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.PNG, 100, png);
        pickPhoto(view, png.toByteArray());
    }

    /** Picks a file of these bytes from the device's Pictures and waits for the dialog to close. */
    private static void pickPhoto(ImageView view, byte[] content) throws Exception {
        // The file name is always the same, so each pick overwrites the previous photo; the album
        // must list it as its first cell.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "card.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(content);
        }
        click(view);
        GridView album = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridView.class);
        // Selects the first cell of the album grid, then confirms in the same dialog.
        album.performItemClick(album.getChildAt(0), 0, 0);
        clickInDialog("确定");
        // The dialog closes once the upload has succeeded or failed, so this wait covers both
        // outcomes.
        waitUntil("the upload", () -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
