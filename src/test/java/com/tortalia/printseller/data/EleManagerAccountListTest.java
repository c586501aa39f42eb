package com.tortalia.printseller.data;

import android.os.Message;

import com.tortalia.printseller.activity.EleAccActivity_accManager;
import com.tortalia.printseller.activity.EleAccActivity_bankList;
import com.tortalia.printseller.bean.EleAccBean_bankList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.device.Device;

import static com.tortalia.printseller.Replies.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The account list reloads the accounts without their claim status, after a merchant list or a claim gave it. */
@RunWith(RobolectricTestRunner.class)
public class EleManagerAccountListTest {

    @Test
    public void aReloadedAccountKeepsTheClaimStatusThatItsMerchantListGave() throws Exception {
        EleAccBean_bankList.instance().clear();
        EleManager_bank_list.instance().parseJson(new JSONObject("{\"data\": {\"userApiName\": \"ua_zhang\","
                + " \"claimStatus\": \"1\", \"bankList\": [], \"phoneList\": []}}"), null, null);
        EleManager_account_list.instance().parseJson(new JSONObject("{\"list\": [{\"userApiName\": \"ua_zhang\","
                + " \"accountStatus\": \"1\"}, {\"userApiName\": \"ua_li\", \"accountStatus\": \"1\"}]}"), null, null);
        List<EleAccBean_bankList.Account> accounts = EleAccBean_bankList.instance().getAccounts();
        assertEquals(2, accounts.size());
        assertEquals("1", accounts.get(0).getClaimStatus());
        assertEquals("", accounts.get(1).getClaimStatus());
    }

    @Test
    public void aClaimHoldsWhenAnotherAccountsCardsComeBackBeforeItsOwn() throws Exception {
        EleAccActivity_bankList.preUserApiName = "";
        Device phone = new Device();
        phone.run("start EleAccActivity_bankList");
        await(phone, "[1] 工商银行 | 工资卡");
        phone.run("wait 1");
        EleAccActivity_bankList list = (EleAccActivity_bankList) phone.top();
        phone.run("item eleacc_bank_list_rv 4");
        ((EleAccActivity_accManager) phone.top()).myHandler(Message.obtain(null, 2));   // the claim's reply
        // the reload as it comes back: the account list, then 王五's cards before 李四's
        EleManager_account_list.instance().parseJson(new JSONObject("{\"list\": [{\"userApiName\": \"ua_li\","
                + " \"accountStatus\": \"1\"}, {\"userApiName\": \"ua_wang\", \"accountStatus\": \"0\"}]}"), null, null);
        EleManager_bank_list.instance().parseJson(new JSONObject("{\"data\": {\"userApiName\": \"ua_wang\","
                + " \"claimStatus\": \"1\", \"bankList\": [], \"phoneList\": []}}"), null, null);
        shadowOf(list).clearNextStartedActivities();
        list.myHandler(Message.obtain(null, 1));
        assertNull(shadowOf(list).peekNextStartedActivity());
        EleAccActivity_bankList.preUserApiName = "";
    }
}
