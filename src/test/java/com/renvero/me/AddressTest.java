/*
 * Checks adding, editing, defaulting and deleting delivery addresses through the address list
 * opened from the Me tab and its add form. addAddress fills the form, takes the area the picker
 * first offers and waits until the list has one more row, so later row indexes hold. held reads
 * the shop's stored address at an index, and row settles the list before taking its child view.
 * Each action is checked both on the list and in the shop's record for the user.
 */
package com.renvero.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvero.R;
import com.renvero.ui.activity.setting.AddressActivity;
import com.renvero.ui.activity.setting.AddressAddActivity;
import com.renvero.ui.view.MyClickToView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AddressTest extends MeTestBase {

    @Test
    public void addsAddressesWithTheAreaPicker() {
        loggedIn();
        AddressActivity list = openAddresses();
        AddressAddActivity add = openAdd(list);
        // the phone starts as the user's own
        assertEquals(PHONE, text(add, R.id.edt_address_phone));
        tap(add, R.id.ibtn_address_add_save);
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());

        type(add, R.id.edt_address_user, "张三");
        type(add, R.id.edt_address_street, "体育西路1号");
        tap(add, R.id.mctv_address_area);
        Dialog picker = ShadowDialog.getLatestDialog();
        // the picker opens on 广东省 广州市 天河区; the next district is taken
        NumberPicker district = findAll(picker.getWindow().getDecorView(), NumberPicker.class).get(2);
        district.setValue(district.getValue() + 1);
        String chosen = district.getDisplayedValues()[district.getValue()];
        click(picker.getWindow().getDecorView(), "确定");
        // The form shows province, city and district joined by hyphens.
        assertEquals("广东省-广州市-" + chosen, ((MyClickToView) add.findViewById(R.id.mctv_address_area)).getRightText());
        tap(add, R.id.ibtn_address_add_save);
        waitFor(add::isFinishing);

        addAddress(list, "李四", "13900000002", "人民路2号");
        JsonArray held = shop.user(PHONE).getAsJsonArray("addresses");
        assertEquals(2, held.size());
        // Addresses are stored in the order added, so index 0 holds the first.
        JsonObject first = held.get(0).getAsJsonObject();
        assertEquals(chosen, first.get("county").getAsString());
        assertEquals("体育西路1号", first.get("address_details").getAsString());
        settle(list);
        assertTrue(shows(list).contains("张三") && shows(list).contains("李四"));
        // The list shows province, city and district run together without separators.
        assertTrue(shows(list).contains("广东省广州市" + chosen));
    }

    @Test
    public void setsDefaultEditsAndDeletes() {
        loggedIn();
        AddressActivity list = openAddresses();
        addAddress(list, "张三", "13900000001", "体育西路1号");
        addAddress(list, "李四", "13900000002", "人民路2号");
        // The first address added becomes the default.
        assertTrue(row(list, 0).findViewById(R.id.ll_address_default).isSelected());
        assertFalse(row(list, 1).findViewById(R.id.ll_address_default).isSelected());

        // The default moves to row 1, and the shop's default_address_id follows that address's id.
        row(list, 1).findViewById(R.id.ll_address_default).performClick();
        waitFor(() -> row(list, 1).findViewById(R.id.ll_address_default).isSelected());
        assertFalse(row(list, 0).findViewById(R.id.ll_address_default).isSelected());
        assertEquals(held(1).get("address_id"), shop.user(PHONE).get("default_address_id"));

        // 编辑 opens the form filled; the shop's record changes
        row(list, 0).findViewById(R.id.ll_address_edit).performClick();
        AddressAddActivity edit = next(list, AddressAddActivity.class);
        assertEquals("张三", text(edit, R.id.edt_address_user));
        type(edit, R.id.edt_address_street, "体育东路9号");
        tap(edit, R.id.ibtn_address_add_save);
        waitFor(edit::isFinishing);
        assertEquals("体育东路9号", held(0).get("address_details").getAsString());
        // Editing changes only the street and adds no record.
        assertEquals(2, shop.user(PHONE).getAsJsonArray("addresses").size());

        // 删除 asks first; 取消 keeps the address
        row(list, 0).findViewById(R.id.ll_address_delete).performClick();
        confirm(list, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, shop.user(PHONE).getAsJsonArray("addresses").size());
        row(list, 0).findViewById(R.id.ll_address_delete).performClick();
        confirm(list, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> ((ListView) list.findViewById(R.id.lv_address)).getAdapter().getCount() == 1);
        assertEquals(1, shop.user(PHONE).getAsJsonArray("addresses").size());
        assertEquals("李四", held(0).get("name").getAsString());
        // The deleted address was not the default, so the one left keeps its default mark.
        assertTrue(row(list, 0).findViewById(R.id.ll_address_default).isSelected());
    }

    private AddressActivity openAddresses() {
        return openFromMe(R.id.shipping_address, AddressActivity.class);
    }

    private AddressAddActivity openAdd(AddressActivity list) {
        tap(list, R.id.ibtn_address_add);
        return next(list, AddressAddActivity.class);
    }

    /** Adds an address through the form, area as the picker first offers it. */
    private void addAddress(AddressActivity list, String name, String mobile, String street) {
        ListView lv = list.findViewById(R.id.lv_address);
        // Counted before opening the form, so the wait below expects exactly one more row.
        int n = lv.getAdapter().getCount();
        AddressAddActivity add = openAdd(list);
        type(add, R.id.edt_address_user, name);
        type(add, R.id.edt_address_phone, mobile);
        type(add, R.id.edt_address_street, street);
        tap(add, R.id.mctv_address_area);
        // Confirming the picker unchanged takes the area it opens on.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        tap(add, R.id.ibtn_address_add_save);
        waitFor(add::isFinishing);
        waitFor(() -> lv.getAdapter().getCount() == n + 1);
    }

    private JsonObject held(int i) {
        return shop.user(PHONE).getAsJsonArray("addresses").get(i).getAsJsonObject();
    }

    private View row(AddressActivity list, int i) {
        ListView lv = list.findViewById(R.id.lv_address);
        // Settling first makes the child views reflect the latest data.
        settle(list);
        return lv.getChildAt(i);
    }

    private void confirm(Activity screen, int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        settle(screen);
    }

}
