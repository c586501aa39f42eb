/*
 * Feeds parsed JSON replies straight into EleManager_account_list and EleManager_bank_list through
 * parseJson. It then checks the shared EleAccBean_bankList, and what EleAccActivity_bankList
 * starts when its handler gets message 1. The statics preUserApiName and preBankApiName on
 * EleAccActivity_bankList name the account or card the list waits for, so the tests set them and
 * reset them to "". In the two later tests another account's cards come back before the awaited
 * ones. They check that a pending claim opens nothing, and that an added card still opens once its
 * own reply is in.
 */
package com.tortalia.printseller.data;

import android.os.Message;

import com.tortalia.printseller.activity.EleAccActivity_accManager;
import com.tortalia.printseller.activity.EleAccActivity_bankList;
import com.tortalia.printseller.activity.EleAccActivity_bankManager;
import com.tortalia.printseller.bean.EleAccBean_bankList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.device.Device;

import static com.tortalia.printseller.activity.EleAccActivity_doWithdrawTest.withAccounts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The account list reloads the accounts without their claim status, after a merchant list or a claim gave it, and
 * the card just added or changed opens once its own reply is in. */
@RunWith(RobolectricTestRunner.class)
public class EleManagerAccountListTest {

    @Test
    public void aReloadedAccountKeepsTheClaimStatusThatItsMerchantListGave() throws Exception {
        // The bean is a singleton, so data from other tests is cleared first.
        EleAccBean_bankList.instance().clear();
        EleManager_bank_list.instance().parseJson(new JSONObject("{\"data\": {\"userApiName\": \"ua_zhang\","
                + " \"claimStatus\": \"1\", \"bankList\": [], \"phoneList\": []}}"), null, null);
        // The merchant list gave ua_zhang claim status "1" before this reload of two accounts,
        // which carries no claim status.
        EleManager_account_list.instance().parseJson(new JSONObject("{\"list\": [{\"userApiName\": \"ua_zhang\","
                + " \"accountStatus\": \"1\"}, {\"userApiName\": \"ua_li\", \"accountStatus\": \"1\"}]}"), null, null);
        List<EleAccBean_bankList.Account> accounts = EleAccBean_bankList.instance().getAccounts();
        assertEquals(2, accounts.size());
        assertEquals("1", accounts.get(0).getClaimStatus());
        // ua_li had no merchant list, so its claim status is empty.
        assertEquals("", accounts.get(1).getClaimStatus());
    }

    @Test
    public void aClaimHoldsWhenAnotherAccountsCardsComeBackBeforeItsOwn() throws Exception {
        // Nothing is pending from the add page, so only the claim is waited for.
        EleAccActivity_bankList.preUserApiName = "";
        Device phone = withAccounts();
        EleAccActivity_bankList list = (EleAccActivity_bankList) phone.top();
        // Row 4 of the bank list opens EleAccActivity_accManager, whose handler then gets the
        // claim's reply.
        phone.run("item eleacc_bank_list_rv 4");
        ((EleAccActivity_accManager) phone.top()).myHandler(Message.obtain(null, 2));   // the claim's reply
        // the reload as it comes back: the account list, then 王五's cards before 李四's
        EleManager_account_list.instance().parseJson(new JSONObject("{\"list\": [{\"userApiName\": \"ua_li\","
                + " \"accountStatus\": \"1\"}, {\"userApiName\": \"ua_wang\", \"accountStatus\": \"0\"}]}"), null, null);
        EleManager_bank_list.instance().parseJson(new JSONObject("{\"data\": {\"userApiName\": \"ua_wang\","
                + " \"claimStatus\": \"1\", \"bankList\": [], \"phoneList\": []}}"), null, null);
        // Clears what was started so far, so the peek below sees only what message 1 starts.
        shadowOf(list).clearNextStartedActivities();
        list.myHandler(Message.obtain(null, 1));
        // The list opens nothing while the cards it waits for have not come back.
        assertNull(shadowOf(list).peekNextStartedActivity());
        EleAccActivity_bankList.preUserApiName = "";
    }

    @Test
    public void anAddedCardOpensWhenAnotherAccountsCardsComeBackBeforeItsOwn() throws Exception {
        Device phone = withAccounts();
        EleAccActivity_bankList list = (EleAccActivity_bankList) phone.top();
        // as the add page leaves them for 张三's new card
        EleAccActivity_bankList.preUserApiName = "ua_zhang";
        EleAccActivity_bankList.preBankApiName = "card_zhang_2";
        EleManager_account_list.instance().parseJson(new JSONObject("{\"list\": [{\"userApiName\": \"ua_zhang\","
                + " \"accountStatus\": \"1\"}, {\"userApiName\": \"ua_li\", \"accountStatus\": \"1\"}]}"), null, null);
        EleManager_bank_list.instance().parseJson(new JSONObject("{\"data\": {\"userApiName\": \"ua_li\","
                + " \"claimStatus\": \"0\", \"bankList\": [], \"phoneList\": []}}"), null, null);
        // The first message 1 arrives with only ua_li's cards in.
        list.myHandler(Message.obtain(null, 1));
        // Then ua_zhang's reply comes in, holding the new card card_zhang_2.
        EleManager_bank_list.instance().parseJson(new JSONObject("{\"data\": {\"userApiName\": \"ua_zhang\", \"claimStatus\": \"1\","
                + " \"bankList\": [{\"bankId\": \"card_zhang_2\", \"merchantList\": []}], \"phoneList\": []}}"), null, null);
        shadowOf(list).clearNextStartedActivities();
        list.myHandler(Message.obtain(null, 1));
        // Now the list starts EleAccActivity_bankManager for that card.
        assertEquals(EleAccActivity_bankManager.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // Resets the static so later tests don't find a card pending.
        EleAccActivity_bankList.preUserApiName = "";
    }
}
