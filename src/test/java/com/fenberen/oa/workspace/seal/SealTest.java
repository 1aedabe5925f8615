/*
 * Robolectric tests cover the seal-use screens: the pending and handled list, the pending and
 * handled detail screens, the opinion trail, the person picker, and the attachment pager. Each
 * test logs in an account and builds a screen for a seal id. Helpers read the form rows by title,
 * read and press bottom-bar buttons by label, and confirm dialogs. After each action the tests
 * check the toast, the activity's result and the server's stored record, whose trail ends with the
 * last action taken. The attachment tests serve downloads from the test server and check the
 * pager's image and document pages, including downloads that are interrupted or left behind.
 */
package com.fenberen.oa.workspace.seal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenberen.oa.OaTestCase;
import com.fenberen.oa.R;
import com.fenberen.oa.base.uploadiamge.fragment.ImageDetailFragment;
import com.fenberen.oa.base.uploadiamge.zoom.PhotoView;
import com.dianju.showpdf.DJContentView;
import com.fenberen.oa.base.wight.album.activity.AipDetailFragment;
import com.fenberen.oa.base.wight.album.activity.ImagePagerActivity;
import com.fenberen.oa.base.wight.album.bean.PhotoItem;
import com.fenberen.oa.home.activity.HomeActivity;
import com.fenberen.oa.workspace.pesonnel.activity.PersonActivity;
import com.fenberen.oa.workspace.seal.activity.SealCreateActivity;
import com.fenberen.oa.workspace.seal.activity.SealListActivity;
import com.fenberen.oa.workspace.seal.activity.SealSuggestionActivity;
import com.fenberen.oa.workspace.seal.activity.SealUseDetailActivity;
import com.fenberen.oa.workspace.seal.activity.SealUseDoneDeatailActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 用章: zhangsan has seals 4 (his own, sent back to him) and 1 (from lisi) pending, 3 (finished)
 * and 2 (he forwarded it to wangwu) handled.
 */
public class SealTest extends OaTestCase {

    /**
     * The detail counts as loaded once the 所属部门 row has text. The generic type lets the same
     * helper open both the pending and the handled detail screens.
     */
    private <T extends Activity> T open(Class<T> screen, String account, String id) {
        login(account);
        T activity = Robolectric.buildActivity(screen, new Intent().putExtra("ID", id)).setup().get();
        waitFor(() -> !row(activity, "所属部门").isEmpty());
        return activity;
    }

    /**
     * Returns the container that holds the detail form's titled rows.
     */
    private static ViewGroup container(Activity activity) {
        return activity.findViewById(R.id.ll_activity_car_create_container);
    }

    /** The row with this title. */
    private static View rowView(Activity activity, String title) {
        // Every row must carry an R.id.title view, or the lookup fails with a null pointer. A
        // missing title text fails with the AssertionError below.
        ViewGroup container = container(activity);
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView titleView = container.getChildAt(i).findViewById(R.id.title);
            if (title.equals(titleView.getText().toString())) {
                return container.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Returns the text of the titled row's R.id.content view.
     */
    private static String row(Activity activity, String title) {
        return ((TextView) rowView(activity, title).findViewById(R.id.content)).getText().toString();
    }

    /**
     * Builds the joined text before checking visibility, then returns "" for a hidden bar. Labels
     * are separated by single spaces, for example "作废 流转 办结".
     */
    private static String buttons(Activity activity) {
        ViewGroup bar = activity.findViewById(R.id.ll_help_detail_bottombar);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < bar.getChildCount(); i++) {
            out.append(out.length() == 0 ? "" : " ").append(((TextView) bar.getChildAt(i)).getText());
        }
        return bar.getVisibility() == View.VISIBLE ? out.toString() : "";
    }

    /**
     * Clicks the button whose label matches exactly, then idles the main looper so that validation
     * toasts are already shown when the caller asserts.
     */
    private static void press(Activity activity, String button) {
        ViewGroup bar = activity.findViewById(R.id.ll_help_detail_bottombar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (button.equals(((TextView) bar.getChildAt(i)).getText().toString())) {
                bar.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no button " + button);
    }

    /**
     * Unlike press, this does not idle the looper. Callers follow it with a wait on isFinishing.
     */
    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Looks up the stored seal record by id in the server's "seals" collection.
     */
    private JSONObject seal(String id) {
        return server.state().find("seals", "id", id);
    }

    /**
     * Returns the action of the last trail entry. An empty trail would make the index -1.
     */
    private static String lastAction(JSONObject seal) {
        JSONArray trail = seal.getJSONArray("trail");
        return trail.getJSONObject(trail.size() - 1).getString("action");
    }

    /**
     * Waits for exactly size laid-out rows and returns the list.
     */
    private static RecyclerView list(Activity activity, int id, int size) {
        RecyclerView list = activity.findViewById(id);
        waitFor(() -> list.getChildCount() == size);
        return list;
    }

    @Test
    public void listShowsPendingAndHandledAndRefreshesAfterAnAction() {
        login("zhangsan");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> home.findViewById(R.id.tv_workspace_seal).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.tv_workspace_seal).performClick();
        SealListActivity screen = Robolectric.buildActivity(SealListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The pending tab shows two rows, and the first is seal 4.
        RecyclerView pending = list(screen, R.id.rv_seal_list, 2);
        assertEquals("法定代表人章 · 银行开户申请", ((TextView) pending.getChildAt(0).findViewById(R.id.tv_seal_item_title)).getText().toString());
        pending.getChildAt(0).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(SealUseDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("4", started.getStringExtra("ID"));

        SealUseDetailActivity detail = Robolectric.buildActivity(SealUseDetailActivity.class, started).setup().get();
        waitFor(() -> !buttons(detail).isEmpty());
        // The applicant voids his own request. The detail finishes with 作废成功, and the stored
        // status becomes 3.
        press(detail, "作废");
        confirm();
        waitFor(detail::isFinishing);
        assertEquals("作废成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, seal("4").getIntValue("status"));
        // Handing the detail's result back to the list makes it reload, and only one pending row
        // remains.
        shadowOf(screen).receiveResult(started, shadowOf(detail).getResultCode(), null);
        list(screen, R.id.rv_seal_list, 1);

        // The handled tab now has three rows, with the voided seal 4 first. That row opens the
        // handled detail screen.
        screen.findViewById(R.id.tv_seal_list_done).performClick();
        RecyclerView handled = list(screen, R.id.rv_seal_list, 3);
        handled.getChildAt(0).performClick();
        started = shadowOf(screen).getNextStartedActivity();
        assertEquals(SealUseDoneDeatailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("4", started.getStringExtra("ID"));
    }

    @Test
    public void pendingDetailShowsTheRequestAndItsActions() {
        SealUseDetailActivity detail = open(SealUseDetailActivity.class, "zhangsan", "1");
        assertEquals("李四", row(detail, "申请人"));
        assertEquals("财务处", row(detail, "所属部门"));
        assertEquals("骑缝章", row(detail, "盖章方式"));
        // The opinion is checked before the target. Neither failed check adds a trail step, so the
        // last action stays 提交.
        press(detail, "流转");
        assertEquals("请输入流转意见", ShadowToast.getTextOfLatestToast());
        ((EditText) rowView(detail, "流转意见").findViewById(R.id.content)).setText("同意");
        press(detail, "流转");
        assertEquals("请选择流转至人员", ShadowToast.getTextOfLatestToast());
        assertEquals("提交", lastAction(seal("1")));
        // 办结 asks for confirmation, then finishes with RESULT_OK, status 2 and a trail ending in
        // 办结.
        press(detail, "办结");
        confirm();
        waitFor(detail::isFinishing);
        assertEquals("办结成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(2, seal("1").getIntValue("status"));
        assertEquals("办结", lastAction(seal("1")));
    }

    @Test
    public void goBackMakesTheRequestPendingAgain() {
        SealUseDoneDeatailActivity detail = open(SealUseDoneDeatailActivity.class, "zhangsan", "2");
        assertEquals("赵六", row(detail, "申请人"));
        // A request this user forwarded offers only 撤回.
        assertEquals("撤回", buttons(detail));
        press(detail, "撤回");
        confirm();
        waitFor(detail::isFinishing);
        assertEquals("撤回成功", ShadowToast.getTextOfLatestToast());
        // Withdrawing sets the handler to "1" and appends a 撤回 step.
        assertEquals("1", seal("2").getString("handler"));
        assertEquals("撤回", lastAction(seal("2")));
    }

    @Test
    public void suggestionListsTheOpinionTrail() {
        SealUseDoneDeatailActivity detail = open(SealUseDoneDeatailActivity.class, "zhangsan", "2");
        detail.findViewById(R.id.tv_common_title_right1).performClick();
        SealSuggestionActivity trail = Robolectric.buildActivity(SealSuggestionActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // Two steps: the first is the submission without an opinion, the second is 办公室's opinion.
        RecyclerView steps = list(trail, R.id.SuperRecyclerView, 2);
        View first = steps.getChildAt(0), second = steps.getChildAt(1);
        assertEquals("赵六", ((TextView) first.findViewById(R.id.suggestion_name)).getText().toString());
        assertEquals("提交", ((TextView) first.findViewById(R.id.suggestion_state)).getText().toString());
        assertEquals("接收人:张三", ((TextView) first.findViewById(R.id.suggestion_receive)).getText().toString());
        assertEquals("办公室", ((TextView) second.findViewById(R.id.suggestion_category)).getText().toString());
        assertEquals("同意，请王五审核", ((TextView) second.findViewById(R.id.suggestion_content)).getText().toString());
        // the first row, its empty opinion hidden, reused for the second shows that one's opinion
        steps.getAdapter().bindViewHolder(steps.getChildViewHolder(first), 1);
        // Binding position 1 into the first row must make the opinion visible again. The adapter
        // therefore has to set visibility on every bind, not only hide it.
        assertEquals(View.VISIBLE, first.findViewById(R.id.suggestion_content).getVisibility());
        // The title's back button is shown and closes the detail.
        View back = detail.findViewById(R.id.tv_common_title_left);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void nextStepGoesToThePersonPicked() {
        SealUseDetailActivity detail = open(SealUseDetailActivity.class, "zhangsan", "1");
        View pickerRow = rowView(detail, "流转至");
        // The 流转至 row starts the person picker in single-choice mode.
        pickerRow.performClick();
        Intent toPicker = shadowOf(detail).getNextStartedActivity();
        assertEquals("personChoiceSingle", toPicker.getStringExtra("personChoiceType"));
        PersonActivity picker = Robolectric.buildActivity(PersonActivity.class, toPicker).setup().get();
        // Picks the third of five people and confirms with the right title button. The picker's
        // result intent is fed back to the detail screen, which then shows 王五.
        list(picker, R.id.rv_person_list, 5).getChildAt(2).performClick();
        picker.findViewById(R.id.tv_common_title_tight).performClick();
        shadowOf(detail).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("王五", row(detail, "流转至"));

        // Opening the picker again must show the current choice ticked and the others unticked, so
        // the detail passes its selection back in.
        pickerRow.performClick();
        PersonActivity again = Robolectric.buildActivity(PersonActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView ticked = list(again, R.id.rv_person_list, 5);
        assertTrue(((CheckBox) ticked.getChildAt(2).findViewById(R.id.cb_person_item)).isChecked());
        assertFalse(((CheckBox) ticked.getChildAt(0).findViewById(R.id.cb_person_item)).isChecked());

        ((EditText) rowView(detail, "流转意见").findViewById(R.id.content)).setText("同意");
        // With an opinion and a target set, the flow finishes. The handler becomes "3", and the
        // opinion is stored in trail entry 1, after the original submission.
        press(detail, "流转");
        waitFor(detail::isFinishing);
        assertEquals("流转成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3", seal("1").getString("handler"));
        assertEquals("同意", seal("1").getJSONArray("trail").getJSONObject(1).getString("content"));
    }

    @Test
    public void flagsGiveTheButtonsAndARedrawShowsThemOnce() {
        SealUseDetailActivity fromOther = open(SealUseDetailActivity.class, "zhangsan", "1");
        assertEquals("作废 流转 办结", buttons(fromOther));
        // Calling defaultRequest reloads the detail. Waiting for a count of three, and then
        // comparing the labels, shows that the buttons are replaced rather than added a second
        // time.
        fromOther.defaultRequest();
        waitFor(() -> ((ViewGroup) fromOther.findViewById(R.id.ll_help_detail_bottombar)).getChildCount() == 3);
        assertEquals("作废 流转 办结", buttons(fromOther));

        SealUseDetailActivity own = open(SealUseDetailActivity.class, "zhangsan", "4");
        // On the applicant's own request, 编辑 replaces 办结. It opens the form titled 编辑申请.
        assertEquals("作废 编辑 流转", buttons(own));
        press(own, "编辑");
        SealCreateActivity edit = Robolectric.buildActivity(SealCreateActivity.class, shadowOf(own).getNextStartedActivity()).setup().get();
        assertEquals("编辑申请", ((TextView) edit.findViewById(R.id.tv_common_title)).getText().toString());

        SealUseDoneDeatailActivity finished = open(SealUseDoneDeatailActivity.class, "zhangsan", "3");
        // A finished request shows its 审批人 and no buttons.
        assertEquals("孙七", row(finished, "审批人"));
        assertEquals("", buttons(finished));
    }

    @Test
    public void aFailureEnvelopeIsToastedAndTheTrailButtonWaitsForADetail() {
        login("lisi");
        // The server's failure reply for lisi on seal 4 is shown as the toast 无权查看该申请. Without a
        // loaded detail, the trail button must start nothing.
        Activity pending = Robolectric.buildActivity(SealUseDetailActivity.class, new Intent().putExtra("ID", "4")).setup().get();
        waitFor(() -> "无权查看该申请".equals(ShadowToast.getTextOfLatestToast()));
        pending.findViewById(R.id.tv_common_title_right1).performClick();
        assertNull(shadowOf(pending).getNextStartedActivity());
        // Resets the toasts so the second wait is met by the handled screen's own toast and not by
        // the earlier one.
        ShadowToast.reset();
        Activity handled = Robolectric.buildActivity(SealUseDoneDeatailActivity.class, new Intent().putExtra("ID", "4")).setup().get();
        waitFor(() -> "无权查看该申请".equals(ShadowToast.getTextOfLatestToast()));
        handled.findViewById(R.id.tv_common_title_right1).performClick();
        assertNull(shadowOf(handled).getNextStartedActivity());
    }

    /** A service with nothing of its own, to start screens from. */
    public static class Host extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    @Test
    public void aServiceOpensTheHandledRequestInANewTask() {
        // Starting from a service context, the intent is recorded on the application's shadow and
        // not on an activity. It must name the handled detail screen and carry ID "2".
        SealUseDoneDeatailActivity.start(Robolectric.setupService(Host.class), "2");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SealUseDoneDeatailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("ID"));
    }

    /** Seal 1's attachments, the first (seal_form.pdf) tapped: the pager's intent. */
    private Intent firstAttachment() {
        // Finds the row whose content view is a RecyclerView, which is the attachment list. If
        // several match, the last one wins. The test waits for three attachments, taps the first,
        // and returns the intent that starts the pager.
        SealUseDetailActivity detail = open(SealUseDetailActivity.class, "zhangsan", "1");
        ViewGroup container = container(detail);
        RecyclerView files = null;
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).findViewById(R.id.content) instanceof RecyclerView) {
                files = container.getChildAt(i).findViewById(R.id.content);
            }
        }
        RecyclerView attachments = files;
        waitFor(() -> attachments.getChildCount() == 3);
        attachments.getChildAt(0).performClick();
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void attachmentsOpenInThePager() throws Exception {
        serveDownloads();
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, firstAttachment()).setup().get();
        // The title shows position and count, here "1/3". The selection checkbox is hidden in this
        // preview.
        assertEquals("1/3", ((TextView) pager.findViewById(R.id.tv_common_title)).getText().toString());
        assertEquals(View.GONE, pager.findViewById(R.id.cb_photo_checked).getVisibility());
        TextView download = pager.findViewById(R.id.iv_cloud_file_download);
        download.performClick();
        waitFor(() -> "查看".equals(download.getText().toString()));
        // Once downloaded, pressing 查看 starts a chooser. Its EXTRA_INTENT points at the saved
        // file, whose bytes must equal the served content.
        download.performClick();
        Intent view = shadowOf(pager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("%PDF-1.4 用章申请表", new String(Files.readAllBytes(new File(view.getData().getPath()).toPath()), StandardCharsets.UTF_8));

        // Page 2 is the decoded image, 96 pixels wide. Moving to page 3 (index 2) must show the
        // document fragment with the sheet's Page1.title loaded.
        waitFor(() -> picture(pager) != null && picture(pager).getWidth() == 96);
        ((ViewPager) pager.findViewById(R.id.vp_photo_preview)).setCurrentItem(2);
        waitFor(() -> pager.findViewById(R.id.photoview) instanceof PhotoView && aip(pager) != null
                && "用章审批单".equals(aip(pager).getValue("Page1.title")));
    }

    @Test
    public void aFileDownloadCutOffMidwayCanBeTriedAgain() {
        serveDownloads();
        // The file is made large with makeBig and the transfer is interrupted with cutOff. The
        // button must fall back to 下载.
        makeBig("seal_form.pdf");
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, firstAttachment()).setup().get();
        TextView download = pager.findViewById(R.id.iv_cloud_file_download);
        download.performClick();
        cutOff(download);
        assertEquals("下载", download.getText().toString());
    }

    @Test
    public void aFilePageLeftDuringItsDownloadLetsItFinish() {
        serveDownloads();
        Intent started = firstAttachment();
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Starts the download, then jumps to index 2 without animation, so the file page is
        // dropped mid-download.
        pager.findViewById(R.id.iv_cloud_file_download).performClick();
        ((ViewPager) pager.findViewById(R.id.vp_photo_preview)).setCurrentItem(2, false); // the file page is dropped
        // The cast is unchecked, because the extra is only known to be Serializable.
        PhotoItem pdf = ((List<PhotoItem>) started.getSerializableExtra("listChcked")).get(0);
        // The file is expected under external storage at 芬贝仁OA/document/<item id>/, followed by
        // the photo path with the server URL removed.
        downloaded(new File(Environment.getExternalStorageDirectory(),
                "芬贝仁OA/document/" + pdf.getId() + "/" + pdf.getPhotoPath().replace(server.url(), "")));
    }

    /** The decoded picture of the image page (seal_scan.png, 96 x 64). */
    private static Bitmap picture(ImagePagerActivity pager) {
        // Returns the bitmap of the first image page whose view exists. It returns null when no
        // such page exists or the drawable is not a BitmapDrawable.
        for (Fragment page : pager.getSupportFragmentManager().getFragments()) {
            if (page instanceof ImageDetailFragment && page.getView() != null) {
                Drawable shown = ((ImageView) page.getView().findViewById(R.id.photoview)).getDrawable();
                return shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : null;
            }
        }
        return null;
    }

    private static DJContentView aip(ImagePagerActivity pager) {
        // Returns the root view of the first AipDetailFragment, which is the document view. It
        // returns null when there is no such page, or when that page has no view yet.
        for (Fragment page : pager.getSupportFragmentManager().getFragments()) {
            if (page instanceof AipDetailFragment) {
                return (DJContentView) page.getView();
            }
        }
        return null;
    }
}
