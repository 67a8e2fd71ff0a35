/*
 * Exercises app behaviour that needs no server: start-up from the manifest's launcher, a login
 * with an empty field, tab switching, the log-out dialog, the push tip and the back key.
 * NetworkJobsTest imports the static helpers app(), launch() and next(). next() consumes the
 * intent the app started last and builds that activity with it, so tests follow navigation one
 * step at a time. Steps share state through CacheHelper's preferences, chiefly is_auto and the
 * cached login info.
 */
package com.cyrelin.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyrelin.application.MerchantApp;
import com.cyrelin.util.CacheHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obmenia.push.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs that need no server: start, empty login, tabs, log out, push tip, back key. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's launcher activity, as the host does. */
    static UserLoginActivity launch() {
        // Resolving the launcher from the package manager ties the test to the manifest; if
        // another activity were the launcher, this assertion fails before anything is built.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(UserLoginActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(UserLoginActivity.class, launcher).setup().get();
    }

    /** Starts the activity that the app asked for last, after checking that it is of the given class. */
    static <T extends Activity> T next(Class<T> type) {
        // Each call removes one intent from the application's started-activity queue, so a second
        // call sees only later starts, and null means nothing more was started.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void startOpensLoginAndCachedLoginGoesToOrders() {
        assertTrue(app() instanceof MerchantApp);
        UserLoginActivity login = launch();
        assertFalse(login.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // The test treats is_auto stored as false as a kept session: the next launch finishes
        // itself at once and starts MyOrderActivity.
        CacheHelper.put(app(), "is_auto", false);
        UserLoginActivity again = launch();
        assertTrue(again.isFinishing());
        next(MyOrderActivity.class);
    }

    @Test
    public void loginWithEmptyFieldToastsAndSendsNothing() {
        UserLoginActivity login = launch();
        ((EditText) login.findViewById(R.id.user_name_edit)).setText("zhang");
        // Only the name is filled; the click must toast and open no dialog, which the test takes
        // as nothing sent.
        login.findViewById(R.id.user_login_button).performClick();
        assertEquals("用户名或密码为空", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void tappingOrPagingSwitchesTabAndTitle() {
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RadioGroup group = orders.findViewById(R.id.radiogroup);
        ViewPager pager = orders.findViewById(R.id.viewpager);
        TextView title = orders.findViewById(R.id.title_txt);
        assertEquals(4, group.getChildCount());
        assertEquals(4, pager.getAdapter().getCount());

        group.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("送件订单", title.getText().toString());

        pager.setCurrentItem(3);
        // Paging updates the group in turn; comparing the checked id with 3 relies on each
        // button's id equalling its position.
        assertEquals(3, group.getCheckedRadioButtonId());
        assertEquals("完成订单", title.getText().toString());

        group.getChildAt(1).performClick();
        assertEquals("洗衣订单", title.getText().toString());
        group.getChildAt(0).performClick();
        assertEquals("取件订单", title.getText().toString());
    }

    @Test
    public void logoutCancelKeepsSessionAndSureClosesEverything() {
        CacheHelper.put(app(), "is_auto", false);
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();

        orders.findViewById(R.id.right_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您确定要退出登陆吗？", ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(orders.isFinishing());
        // Reading with default true proves the stored false survived cancel, since a missing key
        // would read true; the check after sure uses default false for the same reason.
        assertFalse((Boolean) CacheHelper.get(app(), "is_auto", true));

        orders.findViewById(R.id.right_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        assertTrue((Boolean) CacheHelper.get(app(), "is_auto", false));
        assertTrue(orders.isFinishing());
    }

    @Test
    public void pushTipOpensLoginOrOrdersAndCancelCloses() {
        PushTipActivity tip = Robolectric.buildActivity(PushTipActivity.class).setup().get();
        tip.findViewById(R.id.dialog_sure).performClick();
        assertTrue(tip.isFinishing());
        next(UserLoginActivity.class);

        // A cached record with a user id makes the same button open the order list instead.
        CacheHelper.setAlias(app(), "UserLoginInfo", "{\"user_id\":\"1\"}");
        Robolectric.buildActivity(PushTipActivity.class).setup().get().findViewById(R.id.dialog_sure).performClick();
        next(MyOrderActivity.class);

        PushTipActivity cancelled = Robolectric.buildActivity(PushTipActivity.class).setup().get();
        cancelled.findViewById(R.id.dialog_cancel).performClick();
        assertTrue(cancelled.isFinishing());
        // The earlier next() calls emptied the queue, so null here shows that cancel started
        // nothing.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void backKeyClosesTabs() {
        ActivityController<MyOrderActivity> controller = Robolectric.buildActivity(MyOrderActivity.class).setup();
        MyOrderActivity orders = controller.get();
        // The tab activity kept under id "3" is held so that the test can check it is destroyed
        // with its host.
        Activity finished = orders.manager.getActivity("3");
        // A back key down event alone is enough; the activity finishes without an up event.
        orders.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(orders.isFinishing());
        controller.pause().stop().destroy();
        // Destroying the host must also destroy the embedded tab activity.
        assertTrue(finished.isDestroyed());
    }
}
