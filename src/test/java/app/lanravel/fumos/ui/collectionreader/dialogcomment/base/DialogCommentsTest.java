/*
 * Robolectric tests that open story s1 in CollectionReaderActivity, tap a dialog to bring up its
 * comments, and drive listing, posting, replying, liking, the long-press menu, deleting and the
 * image dialog's photo page against StandInServer. Views are located by visible text rather than
 * ids: find and texts/collect walk the view tree and use only shown TextViews, row climbs to a
 * list item, and clickable climbs to the view holding the listener. Fragments are found by
 * searching every nested FragmentManager under reader. Waits either poll a condition through
 * AppRun.await or, in idle(), let a fixed 1.5 s pass when an effect leaves nothing to poll.
 */
package app.lanravel.fumos.ui.collectionreader.dialogcomment.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.lanravel.fumos.AppRun;
import app.lanravel.fumos.R;
import app.lanravel.fumos.SignIn;
import app.lanravel.fumos.ui.account.login.LandingActivity;
import app.lanravel.fumos.ui.collectionreader.CollectionReaderActivity;
import app.lanravel.fumos.ui.collectionreader.CollectionReaderRepository;
import app.lanravel.fumos.ui.collectionreader.dialogcomment.page.DialogCommentPageFragment;
import app.lanravel.fumos.ui.collectionreader.dialogcomment.replydetail.CommentReplyDetailPageFragment;
import app.lanravel.fumos.ui.commentinput.CommentInputDialog;
import app.net.KeyValueStore;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import photocomment.PhotoCommentDialogFragment;
import standin.server.StandInServer;

/** A dialog's comments, opened from the reader: lists, post and reply, likes, delete, report. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
// The stand-in server and the signed-in session last as long as the class: the cases run in name
// order, the guest's first, each leaving the comments as the next expects them.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DialogCommentsTest {

    /**
     * server answers record() and viewerState(); reader must be set by openComments or the photo
     * test before fragment(), shown() or row() are used.
     */
    private StandInServer server;
    private FragmentActivity reader;

    @Before
    public void start() throws Exception {
        // Called before AppRun.start(), like the store writes that follow.
        server = AppRun.pointAtStandIn();
        KeyValueStore.INSTANCE.putInt2("privacy_confirm_version", 101);
        // the reader's scroll mode shows the whole story at once
        KeyValueStore.INSTANCE.putInt2("story_reader_read_mode", 2);
        AppRun.start();
    }

    /** Opens story s1 in the reader and taps the dialog showing the text. */
    private DialogCommentPageFragment openComments(String dialogText) throws Exception {
        // Builds the reader intent for story s1 with the same arguments the photo test uses.
        Intent intent = CollectionReaderRepository.CollectionReaderNavigator.createStoryIntent(
                RuntimeEnvironment.getApplication(), "s1", 1, null);
        reader = Robolectric.buildActivity(CollectionReaderActivity.class, intent).setup().get();
        // The story loads asynchronously, so the dialog's text must be polled for before it can be
        // tapped.
        AppRun.await(() -> find(reader.getWindow().getDecorView(), dialogText) != null);
        // The matched TextView may not hold the listener, so clickable climbs to the nearest
        // ancestor that does.
        clickable(find(reader.getWindow().getDecorView(), dialogText)).performClick();
        // Waits for the comment page and for the list's end text. Assertions made after this see
        // every loaded comment.
        AppRun.await(() -> fragment(DialogCommentPageFragment.class) != null && shown().contains("没有更多了"));
        return fragment(DialogCommentPageFragment.class);
    }

    @Test
    public void commentsOpenFromTheReaderHottestFirstWithTheirReplies() throws Exception {
        SignIn.byMobile(server, "13800000003");
        openComments("你的抽屉里有一封信。");

        // texts() collects in view-tree order, and these assertions read that as display order:
        // the hot-section header, the hot comments, a reply under its comment, then the
        // newest-section header.
        List<String> shown = shown();
        assertTrue(shown.indexOf("热门评论") < shown.indexOf("作者来了，下一章揭晓。"));
        assertTrue(shown.indexOf("作者来了，下一章揭晓。") < shown.indexOf("好想知道信是谁写的！"));
        assertTrue(shown.indexOf("好想知道信是谁写的！") < shown.indexOf("白鹭：肯定是周屿。"));
        assertTrue(shown.indexOf("白鹭：肯定是周屿。") < shown.indexOf("最新评论"));
    }

    @Test
    public void postingAndReplyingNeedTextAndReachTheLists() throws Exception {
        SignIn.byMobile(server, "13800000003");
        openComments("你的抽屉里有一封信。");
        // The host fragment owns the bottom bar, whose title text opens the input dialog.
        BaseDialogCommentFragment host = fragment(BaseDialogCommentFragment.class);

        host.getBottomBarBinding().titleText.performClick();
        idle();
        CommentInputDialog input = fragment(CommentInputDialog.class);
        // Text of spaces only counts as empty. Submitting it leaves the dialog added and posts
        // nothing.
        input.getBinding().inputField.setText("   ");
        input.getBinding().firstText.performClick();
        idle();
        assertTrue(input.isAdded());
        input.getBinding().inputField.setText("我猜是同桌");
        input.getBinding().firstText.performClick();
        AppRun.await(() -> shown().contains("我猜是同桌"));
        // Posting succeeds only after the new comment appears in the list, and then shows this
        // toast.
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // layout_four on a comment row opens that comment's reply-detail page, whose "全部回复" header
        // is waited for.
        row("好想知道信是谁写的！").findViewById(R.id.layout_four).performClick();
        AppRun.await(() -> fragment(CommentReplyDetailPageFragment.class) != null
                && texts(fragment(CommentReplyDetailPageFragment.class).getView()).contains("全部回复"));
        // With the reply page open, the same bottom-bar tap opens an input that replies to that
        // comment.
        host.getBottomBarBinding().titleText.performClick();
        idle();
        CommentInputDialog reply = null;
        // The first input dialog may still be in the fragment manager, so the reply dialog is the
        // added one that is not it.
        for (CommentInputDialog d : fragments(reader.getSupportFragmentManager(), CommentInputDialog.class, new ArrayList<>())) {
            if (d.isAdded() && d != input) reply = d;
        }
        // The reply input quotes the target comment as author, colon, text.
        assertEquals("阿青：好想知道信是谁写的！", reply.getBinding().replyCommentView.getText().toString());
        reply.getBinding().inputField.setText("我也想知道");
        reply.getBinding().firstText.performClick();
        AppRun.await(() -> texts(fragment(CommentReplyDetailPageFragment.class).getView()).contains("我也想知道"));
    }

    @Test
    public void likingACommentAndTheDialogReachesTheServer() throws Exception {
        SignIn.byMobile(server, "13800000003");
        openComments("你的抽屉里有一封信。");
        BaseDialogCommentFragment host = fragment(BaseDialogCommentFragment.class);

        row("作者来了，下一章揭晓。").findViewById(R.id.like_view).performClick();
        // The like is confirmed on the server first, in the viewer state for u3, the user this
        // number signs in as.
        AppRun.await(() -> server.viewerState("u3").getJSONArray("likedComments").contains("cm3"));
        // Then the row's count text must read 31.
        AppRun.await(() -> texts(row("作者来了，下一章揭晓。")).contains("31"));

        // contentLayout on the bottom bar likes the dialog itself (d2), not a comment; its count
        // text becomes "1".
        host.getBottomBarBinding().contentLayout.performClick();
        AppRun.await(() -> server.viewerState("u3").getJSONArray("likedDialogs").contains("d2"));
        AppRun.await(() -> "1".equals(host.getBottomBarBinding().likeButton.getText().toString()));
    }

    @Test
    public void reportingAnothersCommentAndDeletingOnesOwn() throws Exception {
        SignIn.byMobile(server, "13800000003");
        openComments("你的抽屉里有一封信。");

        row("作者来了，下一章揭晓。").performLongClick();
        idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        // Another user's comment offers reply and report.
        assertEquals(List.of("回复", "举报"), texts(menu.getWindow().getDecorView()));
        clickable(find(menu.getWindow().getDecorView(), "举报")).performClick();
        idle();
        assertEquals("举报已提交", ShadowToast.getTextOfLatestToast());

        row("好想知道信是谁写的！").performLongClick();
        idle();
        menu = ShadowDialog.getLatestDialog();
        // The user's own comment offers reply and delete instead of report.
        assertEquals(List.of("回复", "删除"), texts(menu.getWindow().getDecorView()));
        clickable(find(menu.getWindow().getDecorView(), "删除")).performClick();
        idle();
        // nothing goes until the user confirms
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定删除这条评论吗？"));
        // Choosing delete only opens a confirmation; cm1 is still on the server here.
        assertNotNull(server.record("comments", "cm1"));
        confirm.findViewById(R.id.app_dialog_button_positive).performClick();
        AppRun.await(() -> !shown().contains("好想知道信是谁写的！"));
        // Confirming removes cm1, and cm2 is removed from the server with it.
        assertNull(server.record("comments", "cm1"));
        assertNull(server.record("comments", "cm2"));
        // Comments that were not deleted stay in the list.
        assertTrue(shown().contains("作者来了，下一章揭晓。"));
    }

    @Test
    public void aGuestIsSentToLoginToCommentOrLike() throws Exception {
        // No SignIn here: the class's name order runs this case after the signed-in ones.
        openComments("你的抽屉里有一封信。");
        BaseDialogCommentFragment host = fragment(BaseDialogCommentFragment.class);

        host.getBottomBarBinding().titleText.performClick();
        idle();
        // Each guest action starts LandingActivity instead of acting. nextStarted() takes the
        // intent off the queue, so each assertion sees only its own click.
        assertEquals(LandingActivity.class.getName(), nextStarted());
        row("作者来了，下一章揭晓。").findViewById(R.id.like_view).performClick();
        idle();
        assertEquals(LandingActivity.class.getName(), nextStarted());
        host.getBottomBarBinding().contentLayout.performClick();
        idle();
        assertEquals(LandingActivity.class.getName(), nextStarted());
        // The guest's viewer state must show no likes, so none of the taps reached the server.
        assertTrue(server.viewerState(null).getJSONArray("likedComments").isEmpty());
        assertTrue(server.viewerState(null).getJSONArray("likedDialogs").isEmpty());
    }

    @Test
    public void theImageDialogsPhotoPageSavesThePicture() throws Exception {
        Intent intent = CollectionReaderRepository.CollectionReaderNavigator.createStoryIntent(
                RuntimeEnvironment.getApplication(), "s1", 1, null);
        reader = Robolectric.buildActivity(CollectionReaderActivity.class, intent).setup().get();
        // withId accepts a view only if it has the id and a click listener.
        AppRun.await(() -> withId(reader.getWindow().getDecorView(), R.id.cover) != null);
        withId(reader.getWindow().getDecorView(), R.id.cover).performClick();
        // The photo page opens with its empty-comments text.
        AppRun.await(() -> fragment(PhotoCommentDialogFragment.class) != null && shown().contains("还没有评论，快来抢沙发"));
        PhotoCommentDialogFragment photo = fragment(PhotoCommentDialogFragment.class);

        // The badge is visible before saving; tapping it saves the picture, shows the saved toast
        // and hides the badge.
        assertTrue(photo.getBinding().badge.isShown());
        photo.getBinding().badge.performClick();
        AppRun.await(() -> "图片已保存到相册 Fumos 目录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(photo.getBinding().badge.isShown());
    }

    private String nextStarted() {
        // getNextStartedActivity removes the intent it returns. With nothing started it returns
        // null, and so does this method.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Waits 1.5 s of wall clock through AppRun.await, for steps such as a dialog staying open or a
     * menu appearing that leave no condition to poll.
     */
    private static void idle() throws InterruptedException {
        long end = System.currentTimeMillis() + 1500;
        AppRun.await(() -> System.currentTimeMillis() > end);
    }

    private List<String> shown() {
        Fragment host = fragment(BaseDialogCommentFragment.class);
        // Returns an empty list while the host or its view is missing, so await conditions
        // evaluate to false instead of throwing.
        return host == null || host.getView() == null ? new ArrayList<>() : texts(host.getView());
    }

    /**
     * Climbs from the matched text to the RecyclerView's direct child, the whole item view, so its
     * like_view and layout_four can be reached. Returns null when the text is not shown.
     */
    private View row(String text) {
        RecyclerView list = fragment(DialogCommentPageFragment.class).getBinding().list;
        View v = find(list, text);
        while (v != null && v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Returns the first match in depth-first order across all nested managers, or null.
     */
    private <T> T fragment(Class<T> type) {
        List<T> found = fragments(reader.getSupportFragmentManager(), type, new ArrayList<>());
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Recurses into each fragment's child manager, because the comment pages sit inside the host
     * fragment. Matches are appended to out in visit order.
     */
    private static <T> List<T> fragments(FragmentManager manager, Class<T> type, List<T> out) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                out.add(type.cast(f));
            }
            fragments(f.getChildFragmentManager(), type, out);
        }
        return out;
    }

    /**
     * Climbs until a view with a click listener is found, or returns null at the root.
     */
    private static View clickable(View v) {
        while (v != null && !v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Depth-first search that also requires a click listener, so views sharing the id without one
     * are skipped.
     */
    private static View withId(View view, int id) {
        if (view.getId() == id && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withId(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Matches the whole text exactly, and only on a shown view; the first match in depth-first
     * order wins.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view ends the walk for its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Empty TextViews are left out, so list positions count only visible text.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
