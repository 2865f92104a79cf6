/*
 * Tests UserAddressEditActivity in three ways. An address saved with the form comes back filled
 * into a fresh form. A phone user who saved none gets the form filled from the server. An empty
 * field blocks the save with an alert and keeps the form open. It borrows fillAddress, text and
 * alertTitle from GetWinTest.
 */
package com.jalnotor.ui.mycenter;

import static com.jalnotor.ui.mycenter.GetWinTest.alertTitle;
import static com.jalnotor.ui.mycenter.GetWinTest.fillAddress;
import static com.jalnotor.ui.mycenter.GetWinTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.jalnotor.AppTestBase;
import com.jalnotor.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AddressEditTest extends AppTestBase {

    /**
     * Built without an intent, as when the form is opened on its own.
     */
    UserAddressEditActivity open() {
        return Robolectric.buildActivity(UserAddressEditActivity.class).setup().get();
    }

    @Test
    public void savedAddressComesBackFilled() throws Exception {
        loginByWeibo();
        UserAddressEditActivity form = open();
        fillAddress(form, "李四", "13900000001", "上海市浦东新区二号路2号", "200000");
        // Saving finishes the form only after the update goes through, so the test waits for it.
        waitUntil(form::isFinishing);
        assertEquals("更新成功^o^", alertTitle());

        // No wait is needed here: the second form has the saved address as soon as setup returns.
        UserAddressEditActivity again = open();
        assertEquals("李四", text(again, R.id.receiver_edit));
        assertEquals("13900000001", text(again, R.id.phone_edit));
        assertEquals("上海市浦东新区二号路2号", text(again, R.id.address_edit));
        assertEquals("200000", text(again, R.id.zip_edit));
    }

    @Test
    public void addressLoadsFromTheServerWhenNoneIsSaved() throws Exception {
        // This account has saved no address on the device, so the fill must come from the server.
        loginByPhone("13800000002");
        UserAddressEditActivity form = open();
        // The server fill is asynchronous, so the receiver field is polled until it has text.
        waitUntil(() -> text(form, R.id.receiver_edit).length() > 0);
        assertEquals("王好运", text(form, R.id.receiver_edit));
        assertEquals("北京市海淀区一号路1号", text(form, R.id.address_edit));
        assertEquals("100000", text(form, R.id.zip_edit));
    }

    @Test
    public void everyFieldIsRequired() throws Exception {
        loginByWeibo();
        String[][] cases = {
            {"", "13900000001", "上海市", "200000"},
            {"李四", "", "上海市", "200000"},
            {"李四", "13900000001", "", "200000"},
            {"李四", "13900000001", "上海市", ""}};
        // Each case blanks exactly one of the four fields, so each field is checked on its own.
        for (String[] c : cases) {
            UserAddressEditActivity form = open();
            fillAddress(form, c[0], c[1], c[2], c[3]);
            assertEquals("所有信息都不能为空哦！", alertTitle());
            // The form stays open, so the user can correct the entry.
            assertFalse(form.isFinishing());
        }
    }
}
