/*
 * Holds the bound bank card, with desc carrying the response message. The card is a Data holding
 * only the bank name and the branch name.
 */
package com.eltetia.api.data.me;

import java.io.Serializable;

/**
 * 已绑定的银行卡; data 为 null 表示未绑卡
 */
public class BankCardInfo implements Serializable {
    private String desc;
    private Data data;

    public String getDesc() {
        return desc;
    }

    public Data getData() {
        return data;
    }

    /**
     * Only the bank and branch names are carried; no card number or holder is stored here.
     */
    public class Data implements Serializable {
        private String bankName;
        private String branchBank;

        public String getBankName() {
            return bankName;
        }

        public String getBranchBank() {
            return branchBank;
        }
    }
}
