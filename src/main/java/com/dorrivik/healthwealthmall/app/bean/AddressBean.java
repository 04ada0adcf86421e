/*
 * Holds an address list response with a result, a note, a page count and receiver entries, each
 * with name, phone, address parts and an isDefault flag, all as strings.
 */
package com.dorrivik.healthwealthmall.app.bean;

import java.util.List;

public class AddressBean {

    public String result;
    public String resultNote;
    public String totalPage;
    public List<AddressListBean> contactList;

    public class AddressListBean {

        public String receiverId;
        public String receiverDetailAddress;
        public String receiverName;
        public String receiverPhone;
        public String receiverAddress;
        public String isDefault;

    }

}
