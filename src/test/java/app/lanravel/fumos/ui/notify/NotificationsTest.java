/*
 * Robolectric tests that open HomeContainerActivity, switch to the notices tab and its likes tab,
 * and check each list's order and what tapping a notice opens. openReader takes the intent a
 * notice starts and builds whichever FragmentActivity it names, and the tests then look inside
 * that reader for the comment page, the reply detail and the story text. Fragments are found
 * depth-first through nested managers, counting only those that have a view. Text is matched
 * through shown TextViews. controller is kept so one test can pause and resume the home screen
 * around a sign-out.
 */
package app.lanravel.fumos.ui.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import app.lanravel.fumos.AppRun;
import app.lanravel.fumos.R;
import app.lanravel.fumos.SignIn;
import app.lanravel.fumos.ui.collectionreader.dialogcomment.page.DialogCommentPageFragment;
import app.lanravel.fumos.ui.collectionreader.dialogcomment.replydetail.CommentReplyDetailPageFragment;
import app.lanravel.fumos.ui.home.HomeContainerActivity;
import app.lanravel.fumos.ui.notify.comment.ZalroZoFragment;
import app.lanravel.fumos.ui.notify.like.IxreDorFragment;
import app.net.KeyValueStore;
import app.net.UserSession;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import standin.server.StandInServer;

/** The notices tab lists the user's replies and likes; a reply notice opens its story at the comment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
// The signed-in session lasts as long as the class: the guest's case runs first, by name.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NotificationsTest {

    private StandInServer server;
    /**
     * Held so the sign-out test can pause and resume the same home activity.
     */
    private ActivityController<HomeContainerActivity> controller;
    private FragmentActivity home;

    @Before
    public void start() throws Exception {
        server = AppRun.pointAtStandIn();
        KeyValueStore.INSTANCE.putInt2("privacy_confirm_version", 101);
        // the read mode the stand-in's constants give: click, a dialog a tap
        KeyValueStore.INSTANCE.putInt2("story_reader_read_mode", 1);
        AppRun.start();
    }

    /**
     * Tapping notify_layout switches home to the notices tab, which shows the replies list first.
     */
    private void openNotices() {
        controller = Robolectric.buildActivity(HomeContainerActivity.class).setup();
        home = controller.get();
        home.findViewById(R.id.notify_layout).performClick();
    }

    @Test
    public void aGuestIsAskedToSignIn() throws Exception {
        openNotices();
        // Without a session, the replies list shows the sign-in prompt.
        AppRun.await(() -> fragment(home, ZalroZoFragment.class) != null
                && texts(fragment(home, ZalroZoFragment.class).getView()).contains("请先登录"));
    }

    @Test
    public void aReplyNoticeOpensItsStoryAtTheDialogAndTheRepliedComment() throws Exception {
        SignIn.byMobile(server, "13800000003");
        openNotices();
        AppRun.await(() -> fragment(home, ZalroZoFragment.class) != null
                && texts(fragment(home, ZalroZoFragment.class).getView()).contains("肯定是周屿。"));
        List<String> shown = texts(fragment(home, ZalroZoFragment.class).getView());
        // newest first
        assertTrue(shown.indexOf("谢谢喜欢～") < shown.indexOf("肯定是周屿。"));
        // The user's own comment that was replied to is quoted with the "我：" prefix.
        assertTrue(shown.contains("我：好想知道信是谁写的！"));

        // openReader starts from the reply text and climbs to the notice view that holds the
        // listener.
        FragmentActivity reader = openReader(find(fragment(home, ZalroZoFragment.class).getView(), "肯定是周屿。"));

        // The reader opens on the reply detail containing the reply and the comment it answers.
        AppRun.await(() -> fragment(reader, CommentReplyDetailPageFragment.class) != null
                && texts(fragment(reader, CommentReplyDetailPageFragment.class).getView()).contains("肯定是周屿。"));
        assertTrue(texts(fragment(reader, CommentReplyDetailPageFragment.class).getView()).contains("好想知道信是谁写的！"));
        // The comment page under it is set to dialog d2, and the dialog's own text is on screen.
        assertEquals("d2", fragment(reader, DialogCommentPageFragment.class).repository.getDialogUuid());
        assertTrue(texts(reader.getWindow().getDecorView()).contains("你的抽屉里有一封信。"));
    }

    @Test
    public void aLikeNoticeOpensItsStoryAtTheDialogAndItsComments() throws Exception {
        SignIn.byMobile(server, "13800000003");
        openLikesTab();
        AppRun.await(() -> fragment(home, IxreDorFragment.class) != null
                && find(fragment(home, IxreDorFragment.class).getView(), "我：十三下也太吓人了。") != null);
        // A like notice quotes the liked comment, prefixed as the user's own.
        FragmentActivity reader = openReader(find(fragment(home, IxreDorFragment.class).getView(), "我：十三下也太吓人了。"));

        AppRun.await(() -> fragment(reader, DialogCommentPageFragment.class) != null
                && texts(fragment(reader, DialogCommentPageFragment.class).getView()).contains("十三下也太吓人了。"));
        // A like notice opens the dialog's comment page for d11, showing the liked comment, with
        // that dialog's text on screen.
        assertEquals("d11", fragment(reader, DialogCommentPageFragment.class).repository.getDialogUuid());
        assertTrue(texts(reader.getWindow().getDecorView()).contains("十三下。"));
    }

    @Test
    public void theLikesTabListsWhoLikedWhichComment() throws Exception {
        SignIn.byMobile(server, "13800000003");
        openLikesTab();
        AppRun.await(() -> fragment(home, IxreDorFragment.class) != null
                && texts(fragment(home, IxreDorFragment.class).getView()).contains("我：十三下也太吓人了。"));
        List<String> shown = texts(fragment(home, IxreDorFragment.class).getView());
        // The likes tab lists the comment for the "十三下" line before the one asking who wrote the
        // letter.
        assertTrue(shown.indexOf("我：十三下也太吓人了。") < shown.indexOf("我：好想知道信是谁写的！"));
        // Within that order, the two likers' names appear in a fixed order.
        assertTrue(shown.indexOf("白鹭") < shown.indexOf("林夕"));
    }

    @Test
    public void signingOutTakesTheUsersLikesOffTheirTab() throws Exception {
        SignIn.byMobile(server, "13800000003");
        openLikesTab();
        AppRun.await(() -> fragment(home, IxreDorFragment.class) != null
                && texts(fragment(home, IxreDorFragment.class).getView()).contains("我：十三下也太吓人了。"));

        // away from the app, the user signs out; the tab catches up on return
        controller.pause();
        // Logout happens while the activity is paused. The tab must drop the user's entries only
        // once it is resumed.
        UserSession.getInstance().logout();
        controller.resume();
        AppRun.await(() -> !texts(fragment(home, IxreDorFragment.class).getView()).contains("我：十三下也太吓人了。"));
    }

    private void openLikesTab() throws Exception {
        openNotices();
        // Waits for the likes tab label, then climbs to the ancestor holding its click listener.
        AppRun.await(() -> find(home.getWindow().getDecorView(), "喜欢") != null);
        View tab = find(home.getWindow().getDecorView(), "喜欢");
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
    }

    /** Taps the notice and starts the reader it asks for. */
    private static FragmentActivity openReader(View notice) throws Exception {
        while (!notice.hasOnClickListeners()) {
            notice = (View) notice.getParent();
        }
        // The click only queues an intent; the reader is built from it here.
        notice.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(FragmentActivity.class), next).setup().get();
    }

    private static <T> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    /**
     * Depth-first through child managers; a fragment whose view is null is passed over, though its
     * children are still searched.
     */
    private static <T> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * Exact text match on a shown TextView; the first in depth-first order wins.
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
        // A null view returns nothing, so texts() gives an empty list for a fragment without a
        // view.
        if (view == null || !view.isShown()) {
            return;
        }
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
