/*
 * Holds a recruited-members response with a page count, member total, earnings and expense
 * summaries, and one entry per member with phone, name, expense, icon, id and count. Every value
 * is a String.
 */
package com.dorrivik.healthwealthmall.app.bean;

import java.util.List;

public class FirstTeamBean {

    public String result;
    public String resultNote;
    public String totalPage;
    public String recruitMemberNum;
    public String recruitEarnings;
    public String recruitExpense;
    public List<FirstTeamListBean> recruitMemberList;

    public class FirstTeamListBean {

        public String memberPhone;
        public String memberName;
        public String memberExpense;
        public String memberIcon;
        public String memberId;
        public String memberNum;

    }
}
