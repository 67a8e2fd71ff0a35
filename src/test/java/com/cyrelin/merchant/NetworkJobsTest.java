/*
 * Runs the app against the local backend replacement, which Backend.start() brings up once before
 * the first test, covering login, the four order tabs, the finished tab's month strip, order
 * detail, a status change and remarks. Every check after a request goes through await(), which
 * idles the main looper and polls a condition until a ten-second deadline. Expected numbers,
 * fields and messages are those of the backend's data file for stations 101 and 102, and
 * ordersOf() picks station and user by writing the cache keys that login writes. Status and remark
 * changes stay in the backend's memory for the rest of the run.
 */
package com.cyrelin.merchant;

import static com.cyrelin.merchant.AppJobsTest.app;
import static com.cyrelin.merchant.AppJobsTest.launch;
import static com.cyrelin.merchant.AppJobsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrelin.bean.OrderBean;
import com.cyrelin.util.CacheHelper;
import com.cyrelin.util.Constant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import laundry.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obmenia.push.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs that talk to the backend replacement: login, order lists, finished by month, detail, status, remark. */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Ports 80 and 8090 are bound only on the first call; later calls return at once.
        Backend.start();
    }

    /** Runs the main looper until the condition holds; the requests answer from another thread. */
    static void await(BooleanSupplier done) {
        // The deadline is wall-clock time and is checked after each poll, so a condition that
        // holds on the last poll still passes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The order numbers a tab lists, or null before its answer came. */
    static List<String> numbers(ListView list) {
        if (list.getAdapter() == null) {
            return null;
        }
        List<String> numbers = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            numbers.add(((OrderBean) list.getAdapter().getItem(i)).getOrder_sn());
        }
        return numbers;
    }

    static ListView tab(MyOrderActivity orders, int index) {
        // Tab activities are kept under their index as a string, 0 to 3 in tab order.
        return orders.manager.getActivity("" + index).findViewById(R.id.order_list);
    }

    static MyOrderActivity ordersOf(String station, String userId) {
        // These are the aliases a successful login caches, so setting them lets the order screen
        // load without going through login.
        CacheHelper.setAlias(app(), "station_id", station);
        CacheHelper.setAlias(app(), "User_id", userId);
        return Robolectric.buildActivity(MyOrderActivity.class).setup().get();
    }

    static OrderDetailActivity openRow(ListView list, int position) {
        // Clicking a row built with no convert view opens detail, so the click listener sits on
        // the row view itself, not on the list.
        list.getAdapter().getView(position, null, list).performClick();
        final OrderDetailActivity detail = next(OrderDetailActivity.class);
        // The order number field filling in is taken as the sign that the detail answer has been
        // shown.
        await(() -> !text(detail, R.id.detail_order_order).isEmpty());
        return detail;
    }

    @Test
    public void loginCachesTheStationAndOpensTabsWrongPasswordToasts() {
        final UserLoginActivity login = launch();
        EditText name = login.findViewById(R.id.user_name_edit);
        EditText pass = login.findViewById(R.id.user_pass_edit);
        name.setText("zhang");
        pass.setText("wrong");
        login.findViewById(R.id.user_login_button).performClick();
        await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        pass.setText("123456");
        login.findViewById(R.id.user_login_button).performClick();
        await(() -> login.isFinishing() && "欢迎回来 ".equals(ShadowToast.getTextOfLatestToast()));
        // The login answer's station and user ids and the whole record are cached, and is_auto is
        // stored as false.
        assertEquals("101", CacheHelper.getAlias(app(), "station_id"));
        assertEquals("1", CacheHelper.getAlias(app(), "User_id"));
        assertFalse((Boolean) CacheHelper.get(app(), "is_auto", true));
        assertTrue(CacheHelper.getAlias(app(), "UserLoginInfo").contains("张师傅"));
        next(MyOrderActivity.class);
    }

    @Test
    public void eachTabListsTheStationsOrdersInItsStates() {
        final MyOrderActivity orders = ordersOf("101", "1");
        // Only the first three tabs are awaited; the finished tab loads per month and has its own
        // test.
        await(() -> numbers(tab(orders, 0)) != null && numbers(tab(orders, 1)) != null && numbers(tab(orders, 2)) != null);
        // The backend walks its orders in file order, so each list arrives in data-file order and
        // this equality is order-sensitive.
        assertEquals(Arrays.asList("XY1001", "XY1002", "XY1011", "XY1012"), numbers(tab(orders, 0)));
        assertEquals(Arrays.asList("XY1003", "XY1004"), numbers(tab(orders, 1)));
        assertEquals(Arrays.asList("XY1005", "XY1006"), numbers(tab(orders, 2)));

        ListView laundry = tab(orders, 1);
        View row = laundry.getAdapter().getView(0, null, laundry);
        assertEquals("东城区光明街3号", ((TextView) row.findViewById(R.id.order_address_tv)).getText().toString());
        assertEquals("2026-03-04 10:00", ((TextView) row.findViewById(R.id.pick_time_tv)).getText().toString());
        assertEquals(R.drawable.wash_bg, shadowOf(row.findViewById(R.id.item_bg).getBackground()).getCreatedFromResId());
    }

    @Test
    public void finishedTabListsTheChosenMonthAndOpensDetailWithoutButton() {
        MyOrderActivity orders = ordersOf("101", "1");
        Activity finished = orders.manager.getActivity("3");
        final ViewGroup strip = finished.findViewById(R.id.lin);
        final ListView list = finished.findViewById(R.id.order_list);
        assertEquals(12, strip.getChildCount());
        // Calendar.MONTH counts from zero, so cell i is month i + 1 and only the cell of the
        // current month carries current_time; in the third month of a year, cell 2 is the
        // highlighted one.
        int current = Calendar.getInstance().get(Calendar.MONTH);
        for (int i = 0; i < 12; i++) {
            View month = strip.getChildAt(i).findViewById(R.id.default_time);
            assertEquals(i == current ? R.drawable.current_time : R.drawable.up_time,
                    shadowOf(month.getBackground()).getCreatedFromResId());
        }
        await(() -> list.getAdapter() != null);
        ((ChooseTimeActivity) finished).handler.obtainMessage(Constant.FAILURE, "").sendToTarget();

        // Cell 2 shows the third month's label, and the list then holds only the finished orders
        // dated in that month, as the backend filters on best_time.
        strip.getChildAt(2).findViewById(R.id.default_time).performClick();
        assertEquals("2026-03", ((TextView) strip.getChildAt(2).findViewById(R.id.choose_time)).getText().toString());
        await(() -> Arrays.asList("XY1007", "XY1008").equals(numbers(list)));
        assertEquals(View.GONE, finished.findViewById(R.id.myempty).getVisibility());

        // Cell 5 has no finished orders, so the list empties and the empty view shows.
        strip.getChildAt(5).findViewById(R.id.default_time).performClick();
        await(() -> numbers(list).isEmpty());
        assertEquals(View.VISIBLE, finished.findViewById(R.id.myempty).getVisibility());

        strip.getChildAt(2).findViewById(R.id.default_time).performClick();
        await(() -> !numbers(list).isEmpty());
        OrderDetailActivity detail = openRow(list, 0);
        // Rows of the finished tab open detail with flag 8, the same value RulesTest fixes for the
        // finished endpoint.
        assertEquals(8, detail.getIntent().getIntExtra("flag", 0));
        assertEquals("客户签收", text(detail, R.id.detail_order_state));
        assertEquals(View.GONE, detail.findViewById(R.id.detail_order_finish).getVisibility());
    }

    @Test
    public void detailShowsTheOrderAndBackCloses() {
        final MyOrderActivity orders = ordersOf("101", "1");
        await(() -> numbers(tab(orders, 0)) != null);
        OrderDetailActivity detail = openRow(tab(orders, 0), 1);
        assertEquals("XY1002", text(detail, R.id.detail_order_order));
        assertEquals("刘强", text(detail, R.id.detail_order_contact));
        assertEquals("13800001002", text(detail, R.id.detail_order_call));
        assertEquals("2026-03-03 10:00", text(detail, R.id.detail_order_time));
        assertEquals("东城区和平路8号", text(detail, R.id.detail_order_address));
        assertEquals("60.00元", text(detail, R.id.detail_order_allmoney));
        assertEquals("取件中", text(detail, R.id.detail_order_state));
        ViewGroup goods = detail.findViewById(R.id.detail_order_layout);
        assertEquals(1, goods.getChildCount());
        assertEquals("羽绒服", ((TextView) goods.getChildAt(0).findViewById(R.id.detail_shop_name)).getText().toString());
        assertEquals("1件", ((TextView) goods.getChildAt(0).findViewById(R.id.detail_shop_num)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_order_finish).getVisibility());

        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(detail.isFinishing());

        Intent unknown = new Intent(app(), OrderDetailActivity.class).putExtra("Order_id", "999");
        Robolectric.buildActivity(OrderDetailActivity.class, unknown).setup();
        // An unknown id gets a failure answer; the check waits until the latest dialog is no
        // longer showing, so the failure answer must close it.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pickupDoneDisablesTheButtonAndOpensTheLaundryTab() {
        final MyOrderActivity orders = ordersOf("102", "2");
        await(() -> numbers(tab(orders, 0)) != null);
        assertEquals(Arrays.asList("XY2001"), numbers(tab(orders, 0)));
        OrderDetailActivity detail = openRow(tab(orders, 0), 0);
        final View button = detail.findViewById(R.id.detail_order_finish);
        // The button submits the detail's status; the success toast is awaited before the button
        // is checked as disabled.
        button.performClick();
        await(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(button.isEnabled());

        // After success the app starts the order screen again on page 1, the laundry tab, with its
        // title.
        final MyOrderActivity reopened = next(MyOrderActivity.class);
        assertEquals(1, ((ViewPager) reopened.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("洗衣订单", text(reopened, R.id.title_txt));
        await(() -> numbers(tab(reopened, 1)) != null);
        assertEquals(Arrays.asList("XY2001", "XY2002"), numbers(tab(reopened, 1)));
    }

    @Test
    public void remarkReachesTheServerAndShowsAsNoteEmptySendsNothing() {
        Intent open = new Intent(app(), OrderDetailActivity.class).putExtra("Order_id", "1001").putExtra("flag", 7);
        final OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        await(() -> "下午在家".equals(text(detail, R.id.detail_order_note)));
        detail.findViewById(R.id.remark_tv).performClick();
        // The remark screen is started for a result; building it from that same intent passes on
        // whatever extras detail attached.
        Intent request = shadowOf(detail).getNextStartedActivityForResult().intent;
        final RemarkActivity remark = Robolectric.buildActivity(RemarkActivity.class, request).setup().get();

        // Comparing the count of shown dialogs before and after shows that an empty remark starts
        // nothing, and the screen stays open.
        int dialogs = ShadowDialog.getShownDialogs().size();
        remark.findViewById(R.id.submit_remark).performClick();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertFalse(remark.isFinishing());

        ((EditText) remark.findViewById(R.id.edit_remark)).setText("请轻洗");
        remark.findViewById(R.id.submit_remark).performClick();
        await(() -> remark.isFinishing() && "添加备注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Activity.RESULT_OK, shadowOf(remark).getResultCode());
        // Robolectric does not deliver results on its own, so the remark's result intent is handed
        // to detail by hand.
        shadowOf(detail).receiveResult(request, Activity.RESULT_OK, shadowOf(remark).getResultIntent());
        assertEquals("请轻洗", text(detail, R.id.detail_order_note));

        // A second detail for the same order reads the remark back from the backend, showing it
        // was stored there.
        final OrderDetailActivity again = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        await(() -> "请轻洗".equals(text(again, R.id.detail_order_note)));
    }

    @Test
    public void refusedRemarkToastsTheServersMessage() {
        // RemarkActivity reads the id from the lower-case order_id extra, unlike the Order_id
        // extra that detail takes.
        Intent open = new Intent(app(), RemarkActivity.class).putExtra("order_id", "999");
        RemarkActivity remark = Robolectric.buildActivity(RemarkActivity.class, open).setup().get();
        ((EditText) remark.findViewById(R.id.edit_remark)).setText("请轻洗");
        remark.findViewById(R.id.submit_remark).performClick();
        // For an unknown order the backend refuses with its own message; the app toasts that text
        // and the screen stays open.
        await(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(remark.isFinishing());
    }
}
