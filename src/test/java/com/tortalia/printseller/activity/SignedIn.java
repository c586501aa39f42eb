package com.tortalia.printseller.activity;

import com.tortalia.printseller.utils.SharedPreferencesUtils;

import org.robolectric.RuntimeEnvironment;

import stubs.device.Device;

import static com.tortalia.printseller.Replies.await;
import static org.robolectric.Shadows.shadowOf;

/**
 * A seller who logged in on this phone before and agreed to everything: the app, started from its
 * icon, goes through the splash and logs in again by itself (autoLogin).
 */
class SignedIn {
    static final String MAIN = "3f2a9c41d7e84b0fa6c15e2b9d07a113";   // card 20180356, every right
    static final String VICE = "b81e07c2a94f4d3e8c6a2f5d1e9b7c04";   // card 20180789, a vice card
    static final String SECOND = "5d6e7f8091a24b3c9d0e1f2a3b4c5d6e"; // card 20181024, no money out or in
    static final String PORT = "9a8b7c6d5e4f40312a1b2c3d4e5f6a7b";   // card 10054018 at market 10054, may change prices
    static final String NOT_ENROLLED = "uuid-not-enrolled";           // card 40210106 at market 1004, no ID card on file

    /** The notices, where the login leads. */
    static Device notices(String uuid) {
        SharedPreferencesUtils prefs = SharedPreferencesUtils.instance(RuntimeEnvironment.getApplication());
        prefs.setString("pwd", uuid);
        // the market that the login's card belongs to: id, name
        String[] market = PORT.equals(uuid) ? new String[]{"10054", "港城海鲜批发市场"}
                : NOT_ENROLLED.equals(uuid) ? new String[]{"1004", "北港冷冻水产品交易中心"} : new String[]{"1001", "南湾水产批发市场"};
        prefs.setString("market_id", market[0]);
        prefs.setString("market_name", market[1]);
        prefs.setString("splash_agree", "1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_WIFI_STATE", "android.permission.ACCESS_NETWORK_STATE");
        Device phone = new Device();
        phone.launch();
        await(phone, "(opened NoticeActivity)");
        return phone;
    }

    /** Home, its menu shown. */
    static Device home(String uuid) {
        Device phone = notices(uuid);
        phone.run("tap my_footer_bar_ll_menu_account");
        await(phone, "activity_home_2_gv_menu GridView\n    [0] ");
        phone.run("wait 1");
        return phone;
    }
}
