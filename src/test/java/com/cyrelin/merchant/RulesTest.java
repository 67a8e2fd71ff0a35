/*
 * Pins two rules with no server: each endpoint in MerchantApp.order_list, in tab order, decides an
 * order row's background and the flag its detail opens with, and StatusDecide maps status codes to
 * labels.
 */
package com.cyrelin.merchant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.cyrelin.adapter.OrderAdapter;
import com.cyrelin.application.MerchantApp;
import com.cyrelin.bean.OrderBean;
import com.cyrelin.bean.StatusDecide;
import com.cyrelin.interfaceurl.url.InterfaceUrl;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obmenia.push.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the order jobs rest on: which tab an endpoint is, and what a status code reads as. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void eachTabsEndpointGivesItsRowStyleAndTheStatusItsDetailSubmits() {
        assertEquals(Arrays.asList(InterfaceUrl.user_pickUp, InterfaceUrl.user_wash_, InterfaceUrl.user_send,
                InterfaceUrl.user_finish), Arrays.asList(MerchantApp.order_list));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OrderBean order = new OrderBean();
        order.setOrder_id("1001");
        // Both arrays are indexed by tab: pickup, laundry, send, finished. The pickup row expects
        // resource id 0, while the others expect a drawable.
        int[] flags = {7, 9, 10, 8};
        int[] styles = {0, R.drawable.wash_bg, R.drawable.sen_bg, R.drawable.finsih_bg};
        for (int i = 0; i < 4; i++) {
            // The same order goes into each adapter, so only the endpoint differs between rounds.
            View row = new OrderAdapter(host, Arrays.asList(order), MerchantApp.order_list[i])
                    .getView(0, null, new ListView(host));
            assertEquals(styles[i], shadowOf(row.findViewById(R.id.item_bg).getBackground()).getCreatedFromResId());
            row.performClick();
            // Each click starts one activity, and reading it takes it off the host's queue, so
            // rounds don't see each other's intents.
            assertEquals(flags[i], shadowOf(host).getNextStartedActivity().getIntExtra("flag", 0));
        }
    }

    @Test
    public void statusCodesReadAsTheirLabelsAndUnknownCodesAsNothing() {
        assertEquals("已确认", StatusDecide.getStateString(1));
        assertEquals("已确认", StatusDecide.getStateString(2));
        assertEquals("洗衣中", StatusDecide.getStateString(7));
        assertEquals("订单归档", StatusDecide.getStateString(14));
        // Codes 0 and 15 read as an empty string rather than failing, while codes 1 and 2 share
        // one label.
        assertEquals("", StatusDecide.getStateString(0));
        assertEquals("", StatusDecide.getStateString(15));
    }
}
