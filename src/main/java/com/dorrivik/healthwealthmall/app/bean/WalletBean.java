/*
 * Holds a paged wallet response with balance, income and deposit totals. Its accountDetailsList
 * entries carry an accountType code from "0" to "6", which WalletAdapter maps to a label and a
 * colour.
 */
package com.dorrivik.healthwealthmall.app.bean;

import java.util.List;

public class WalletBean {

    public String result;
    public String resultNote;
    public String totalPage;
    public String accountMoney;
    public String incomeMoney;
    public String depositMoney;
    public String depositedMoney;
    public List<WalletListBean> accountDetailsList;

    public class WalletListBean {

        public String accountTime;
        public String accountType;
        public String accountMoney;
        public String nickname;

    }
}
