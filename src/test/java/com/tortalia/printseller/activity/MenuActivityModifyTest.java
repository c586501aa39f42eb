/*
 * Opens the menu-editing screen from the 16th item of the home grid. It checks the title and the
 * 37 rows, the toast saying editing is not open yet, and that the seventh item opens the about
 * screen.
 */
package com.tortalia.printseller.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Device;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityModifyTest {

    @Test
    public void theWholeMenuIsShownAndEditingIsNotOpenYet() {
        Device phone = SignedIn.home(SignedIn.MAIN);
        assertTrue(phone.run("item activity_home_2_gv_menu 15").contains("(opened MenuActivity_modify)"));
        String out = phone.run("screen");
        assertTrue(out, out.contains("tittle_bar_tv_tittle AppCompatTextView \"功能编辑\"") && out.contains("(37 rows in all)"));
        assertTrue(phone.run("tap 编辑").contains("toast: 编辑功能,即将开放!"));
        assertTrue(phone.run("item activity_menu_modify_gv_menu 6").contains("(opened AboutActivity_about)"));
    }
}
