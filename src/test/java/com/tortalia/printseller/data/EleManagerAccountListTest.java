package com.tortalia.printseller.data;

import com.tortalia.printseller.bean.EleAccBean_bankList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The account list reloads the accounts without their claim status, after a merchant list gave it. */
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
}
