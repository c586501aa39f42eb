package com.tortalia.printseller.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide list of electronic accounts, each with its bank cards, and each card with the
 * merchants opened on it.
 */
public class EleAccBean_bankList {
    private static final String TAG = EleAccBean_bankList.class.getSimpleName();

    private static volatile EleAccBean_bankList mEleAccBean_bankList;

    private List<Account> accounts = new ArrayList<>();

    /** The accounts before the last clear(), whose claim status the next list keeps. */
    private List<Account> before = new ArrayList<>();

    private EleAccBean_bankList() {
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists, and the inner
     * check stops a waiting thread from building a second one.
     */
    public static EleAccBean_bankList instance() {
        if (mEleAccBean_bankList == null) {
            synchronized (EleAccBean_bankList.class) {
                if (mEleAccBean_bankList == null) {
                    mEleAccBean_bankList = new EleAccBean_bankList();
                }
            }
        }
        return mEleAccBean_bankList;
    }

    /**
     * Swaps in a fresh instance with no accounts; a list fetched before keeps its entries.
     */
    public void clear() {
        EleAccBean_bankList next = new EleAccBean_bankList();
        next.before = accounts;
        mEleAccBean_bankList = next;
    }

    public List<Account> getAccounts() {
        return accounts;
    }

    /**
     * Stores one account: it takes the place of the stored account with the same non-empty
     * userApiName, or else is added at the end. Its cards and their merchants are stamped with
     * the owner's values that the card and merchant pages read from them (the account's
     * userApiName, name, id number and status on each card; the userApiName, card id and card
     * phone on each merchant), as the server sends these only once, on the level above. An
     * account without a claim status (the account list has none) keeps the one it had before the
     * last clear(): the merchant list's, or "1" once a claim went through.
     */
    public void setAccount(Account account) {
        for (Account was : before) {
            if ("".equals(account.getClaimStatus()) && was.getUserApiName().equals(account.getUserApiName())) {
                account.setClaimStatus(was.getClaimStatus());
            }
        }
        for (Account.Bank bank : account.getBankList()) {
            bank.userApiName = account.getUserApiName();
            bank.userName = account.getUserName();
            bank.idNum = account.getIdNum();
            bank.accountStatus = account.getAccountStatus();
            for (Account.Bank.Merchant merchant : bank.getMerchantList()) {
                merchant.userApiName = account.getUserApiName();
                merchant.bankId = bank.getBankId();
                merchant.bankPhone = bank.getBankPhone();
            }
        }
        if (!"".equals(account.getUserApiName())) {
            for (int i = 0; i < accounts.size(); i++) {
                if (account.getUserApiName().equals(accounts.get(i).getUserApiName())) {
                    accounts.set(i, account);
                    return;
                }
            }
        }
        accounts.add(account);
    }

    /**
     * An electronic account. Status values are text ("1" means normal or claimed), so compare
     * them as strings.
     */
    public static class Account {
        private String idNum = "";
        private String userName = "";
        private String userApiName = "";
        private String accountStatus = "";
        private String auditStatus = "";
        private String claimStatus = "";
        private List<Bank> bankList = new ArrayList<>();
        private List<String> phoneList = new ArrayList<>();

        public String getIdNum() {
            return idNum;
        }

        public void setIdNum(String idNum) {
            this.idNum = idNum;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserApiName() {
            return userApiName;
        }

        public void setUserApiName(String userApiName) {
            this.userApiName = userApiName;
        }

        public String getAccountStatus() {
            return accountStatus;
        }

        public void setAccountStatus(String accountStatus) {
            this.accountStatus = accountStatus;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getClaimStatus() {
            return claimStatus;
        }

        public void setClaimStatus(String claimStatus) {
            this.claimStatus = claimStatus;
        }

        public List<Bank> getBankList() {
            return bankList;
        }

        /**
         * Keeps the given list itself, not a copy, so cards added to it later still show.
         */
        public void setBankList(List<Bank> bankList) {
            this.bankList = bankList;
        }

        public List<String> getPhoneList() {
            return phoneList;
        }

        /**
         * Keeps the given list itself, not a copy.
         */
        public void setPhoneList(List<String> phoneList) {
            this.phoneList = phoneList;
        }

        /**
         * A bank card of an account. The owner's fields (userApiName, userName, idNum,
         * accountStatus) are filled by EleAccBean_bankList.setAccount; a card built elsewhere
         * holds "" in them until setUserApiName is called.
         */
        public static class Bank {
            private ArrayList<Merchant> merchantList = new ArrayList<>();
            private String bankAlias = "";
            private String bankBalance = "";
            private String bankCode = "";
            private String bankName = "";
            private String bankType = "";
            private String bankId = "";
            private String bankState = "";
            private String bankPhone = "";
            private String bgImg = "";
            private String userApiName = "";
            private String userName = "";
            private String idNum = "";
            private String accountStatus = "";

            public ArrayList<Merchant> getMerchantList() {
                return merchantList;
            }

            /**
             * Copies the entries into this card's own list, which is an ArrayList because the
             * merchant adapter takes one.
             */
            public void setMerchantList(List<Merchant> merchantList) {
                this.merchantList = new ArrayList<>(merchantList);
            }

            public String getBankAlias() {
                return bankAlias;
            }

            public void setBankAlias(String bankAlias) {
                this.bankAlias = bankAlias;
            }

            public String getBankBalance() {
                return bankBalance;
            }

            public void setBankBalance(String bankBalance) {
                this.bankBalance = bankBalance;
            }

            public String getBankCode() {
                return bankCode;
            }

            public void setBankCode(String bankCode) {
                this.bankCode = bankCode;
            }

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getBankType() {
                return bankType;
            }

            public void setBankType(String bankType) {
                this.bankType = bankType;
            }

            public String getBankId() {
                return bankId;
            }

            public void setBankId(String bankId) {
                this.bankId = bankId;
            }

            public String getBankState() {
                return bankState;
            }

            public void setBankState(String bankState) {
                this.bankState = bankState;
            }

            public String getBankPhone() {
                return bankPhone;
            }

            public void setBankPhone(String bankPhone) {
                this.bankPhone = bankPhone;
            }

            public String getBgImg() {
                return bgImg;
            }

            public void setBgImg(String bgImg) {
                this.bgImg = bgImg;
            }

            public String getUserApiName() {
                return userApiName;
            }

            public void setUserApiName(String userApiName) {
                this.userApiName = userApiName;
            }

            public String getUserName() {
                return userName;
            }

            public String getIdNum() {
                return idNum;
            }

            public String getAccountStatus() {
                return accountStatus;
            }

            /**
             * A merchant opened on a card. State is a text code ("5" is open). userApiName,
             * bankId and bankPhone come from the card and account above it, filled by
             * EleAccBean_bankList.setAccount.
             */
            public static class Merchant {
                private String merchantId = "";
                private String merchantName = "";
                private String merchantState = "";
                private String merchantBalance = "";
                private String merchantApiName = "";
                private String merchantAuditMsg = "";
                private String userApiName = "";
                private String bankId = "";
                private String bankPhone = "";

                public String getMerchantId() {
                    return merchantId;
                }

                public void setMerchantId(String merchantId) {
                    this.merchantId = merchantId;
                }

                public String getMerchantName() {
                    return merchantName;
                }

                public void setMerchantName(String merchantName) {
                    this.merchantName = merchantName;
                }

                public String getMerchantState() {
                    return merchantState;
                }

                public void setMerchantState(String merchantState) {
                    this.merchantState = merchantState;
                }

                public String getMerchantBalance() {
                    return merchantBalance;
                }

                public void setMerchantBalance(String merchantBalance) {
                    this.merchantBalance = merchantBalance;
                }

                public String getMerchantApiName() {
                    return merchantApiName;
                }

                public void setMerchantApiName(String merchantApiName) {
                    this.merchantApiName = merchantApiName;
                }

                public String getMerchantAuditMsg() {
                    return merchantAuditMsg;
                }

                public void setMerchantAuditMsg(String merchantAuditMsg) {
                    this.merchantAuditMsg = merchantAuditMsg;
                }

                public String getUserApiName() {
                    return userApiName;
                }

                public String getBankId() {
                    return bankId;
                }

                public String getBankPhone() {
                    return bankPhone;
                }
            }
        }
    }
}
